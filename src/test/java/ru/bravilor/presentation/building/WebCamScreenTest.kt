/*
 * Opens building 1's card directly through makeIntentBuilding and taps its webcams section. It
 * takes the started intent out of the recorded queue and, once the card's scenario has closed,
 * builds WebCamActivity from it by hand. played() drains the main looper for 100 ms before reading
 * the shadow WebView's last loaded URL, so loads that the activity posts are seen. The test checks
 * that the first camera plays at the start and that another choice in the dropdown switches the
 * URL.
 */
package ru.bravilor.presentation.building

import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.building.webcam.WebCamActivity
import ru.bravilor.tapMedia
import ru.bravilor.waitFor
import ru.bravilor.waitForText
import java.time.Duration

/** The building card's webcams open WebCamActivity, which plays the chosen camera (seed.json, building 1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
class WebCamScreenTest {
    companion object {
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    /**
     * The Compose rule is still needed because the card launched first is drawn with Compose.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @After fun tearDown() { stopKoin() }

    @Test fun webcamsOfTheCardPlayTheFirstCameraAndTheOneChosenInTheDropdown() {
        val app = shadowOf(AppStart.context as Application)
        // The scenario closes after the intent is taken, so only WebCamActivity is alive for the
        // checks that follow.
        val started = AppStart.launchMain(MainActivity.makeIntentBuilding(AppStart.context, "1", false)).use {
            rule.waitForText("Веб-камеры")
            rule.tapMedia("Веб-камеры")
            rule.waitFor { app.peekNextStartedActivity() != null }
            // Takes the webcam intent out of the queue so it can be handed to Robolectric.
            app.nextStartedActivity
        }
        val activity = Robolectric.buildActivity(WebCamActivity::class.java, started).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.card_web_webview))
        fun played(): String? { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return web.lastLoadedUrl }
        assertEquals("https://cam.example/1", played())
        assertEquals("Северная звезда", activity.findViewById<android.widget.TextView>(R.id.toolBarTitle).text.toString())
        assertFalse(activity.findViewById<View>(R.id.emptyListTitle).isShown)
        // the base screen's bottom sheet stays hidden below the screen
        assertFalse(activity.findViewById<View>(R.id.bottomSheetWrap).getGlobalVisibleRect(Rect()))

        val menu = activity.findViewById<AutoCompleteTextView>(R.id.card_web_dropdown_menu)
        // The dropdown starts on the first camera's name.
        assertEquals("Двор", menu.text.toString())
        // The dropdown is driven as a user drives it: shown, a row selected, then completed. The
        // looper is drained between steps so the list and its listeners run.
        menu.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 is the second camera.
        menu.listSelection = 1
        shadowOf(Looper.getMainLooper()).idle()
        menu.performCompletion()
        assertEquals("Въезд", menu.text.toString())
        // Choosing the second camera loads its URL into the same WebView.
        assertEquals("https://cam.example/2", played())
    }
}
