package ru.bravilor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import backend.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.bravilor.AppStart.PASSWORD
import ru.bravilor.AppStart.PHONE
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.splash.SplashActivity
import java.io.File
import java.time.Duration

/**
 * The start: the launcher activity in MainApplication with the backend stand-in as the app's servers, then the
 * activity it chose, as a user goes on: the login (refused once), the search home with the stand-in's count, and a
 * screen key on a cold start. Each screen's text is printed and its picture saved under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        /**
         * Runs when the companion loads, before the first test, and takes the port kept by
         * TestBackend.
         */
        private val server: BackendServer = TestBackend.start()

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    /**
     * An empty rule, because activities are launched through ActivityScenario rather than by the
     * rule.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A getter, so every use reads the current application's shadow.
     */
    private val app get() = shadowOf(AppStart.context as Application)

    private fun nextActivityFromSplash(): Intent {
        AppStart.providers()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Moves the main-looper clock forward 500 ms, so tasks posted with delays inside that
        // window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Takes the intent off the queue. peekNextStartedActivity only looks at it.
        return app.nextStartedActivity
    }

    /** Prints what the screen shows and saves it as target/screens/[name].png. */
    private fun show(scenario: ActivityScenario<*>, name: String) {
        println("--- $name\n" + rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 60))
        scenario.onActivity { a ->
            val view = a.window.decorView
            // Needs a laid-out decor view, because createBitmap throws on a width or height of 0.
            // NATIVE graphics mode draws real pixels into the bitmap.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // Resolved against the working directory of the test run.
            File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun logIn(password: String) {
        // Cleared first, so the second attempt replaces the wrong password instead of appending to
        // it.
        rule.onNodeWithText("Пароль").performTextClearance()
        rule.onNodeWithText("Пароль").performTextInput(password)
        // The first of the matching nodes. The text can occur more than once, and onNodeWithText
        // fails on several matches.
        rule.onAllNodesWithText("Войти")[0].performClick()
    }

    @Test
    fun loggedOutTheLoginOpensAndTheSeededUserLogsInToTheSearchHome() {
        // Logged out before the splash runs, so the splash picks AuthActivity.
        runBlocking { GlobalContext.get().get<SharedPreferencesHelper>().clearUserDataSync() }
        val login = nextActivityFromSplash()
        assertEquals(AuthActivity::class.java.name, login.component!!.className)
        // use closes the scenario once the block returns the intent that the login started.
        val main = ActivityScenario.launch<AuthActivity>(login).use {
            rule.waitForText("Вход")
            rule.onNodeWithText("Телефон").performTextInput(PHONE)
            logIn("wrong")
            // The refusal is reported as a toast, which shows only after the backend's reply
            // reaches the main thread.
            rule.waitFor { ShadowToast.getTextOfLatestToast() != null }
            show(it, "login-refused")
            assertEquals("Неверный телефон или пароль", ShadowToast.getTextOfLatestToast())
            logIn(PASSWORD)
            // Peeked, so the intent stays queued for the next line to take.
            rule.waitFor { app.peekNextStartedActivity() != null }
            app.nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        ActivityScenario.launch<MainActivity>(main).use {
            rule.waitForText("Показать 5 квартир")
            show(it, "search-home")
        }
    }

    @Test
    fun loggedInTheMainScreenOpensAndAScreenKeyOpensItsScreen() {
        // Logged in before the splash runs, so the splash picks MainActivity.
        AppStart.logIn()
        val main = nextActivityFromSplash()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The extras built by makeIntentText are added to the intent the splash started; the URL's
        // query gives the title, subtitle and text.
        ActivityScenario.launch<MainActivity>(main.putExtras(MainActivity.makeIntentText(AppStart.context,
            "https://example.org/news?title=Старт продаж&subtitle=Северная звезда&text=Открыты продажи второй очереди"))).use {
            // These are View screens, not Compose, so the wait reads the views inside the
            // activity.
            rule.waitForViewText(it, R.id.text, "Открыты продажи второй очереди")
            rule.waitForViewText(it, R.id.tool_bar_title, "Старт продаж")
            // the text shows in its scrolling content, and the empty state that TextFragment hides stays hidden
            it.onActivity { a -> assertEquals(true to false, a.findViewById<View>(R.id.text).isShown to a.findViewById<View>(R.id.empty_list_title).isShown) }
            show(it, "text-key")
        }
    }
}
