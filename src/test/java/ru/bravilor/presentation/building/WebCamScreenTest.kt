package ru.bravilor.presentation.building

import android.content.Context
import android.os.Looper
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.presentation.building.card.BuildingViewModel
import ru.bravilor.presentation.building.webcam.WebCamActivity
import ru.bravilor.presentation.flat.card.model.MediaInfoItem
import ru.bravilor.presentation.search.SearchScreenViewModel
import java.time.Duration

/** The building card's webcams action opens WebCamActivity, which plays the chosen camera (seed.json, building 1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class WebCamScreenTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After fun tearDown() { scope.cancel(); stopKoin() }

    private fun <T : Any> until(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test fun webcamsActionPlaysTheFirstCameraAndTheOneChosenInTheDropdown() {
        val app: Context = ApplicationProvider.getApplicationContext()
        val search: SearchScreenViewModel = GlobalContext.get().get()   // the card is opened from search, whose filters it maps with
        until("search") { search.viewState.type as? SearchScreenViewModel.State.Type.Data }
        val building: BuildingViewModel = GlobalContext.get().get { parametersOf(BuildingViewModel.InitParams("1", isCommercial = false, fromStories = false)) }
        val actions = mutableListOf<BuildingViewModel.Action>()
        scope.launch { building.viewActions.collect { actions += it } }
        val data = until("building") { building.viewState.type as? BuildingViewModel.State.Type.Data }
        building.onMediaClick(data.buildingContent.media.first { it.infoType is MediaInfoItem.MediaType.Camera }.infoType)
        val open = until("OpenCamera") { actions.filterIsInstance<BuildingViewModel.Action.OpenCamera>().firstOrNull() }
        assertEquals(listOf("https://cam.example/1", "https://cam.example/2"), open.cameras.map { it.url })

        // as BuildingContent starts it
        val activity = Robolectric.buildActivity(WebCamActivity::class.java, WebCamActivity.makeIntentForUrls(app, open.title, open.cameras)).setup().get()
        val web = shadowOf(activity.findViewById<WebView>(R.id.card_web_webview))
        fun played(): String? { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return web.lastLoadedUrl }
        assertEquals("https://cam.example/1", played())

        val menu = activity.findViewById<AutoCompleteTextView>(R.id.card_web_dropdown_menu)
        assertEquals("Двор", menu.text.toString())
        menu.showDropDown()
        shadowOf(Looper.getMainLooper()).idle()
        menu.listSelection = 1
        shadowOf(Looper.getMainLooper()).idle()
        menu.performCompletion()
        assertEquals("Въезд", menu.text.toString())
        assertEquals("https://cam.example/2", played())
    }
}
