package ru.bravilor.presentation.search

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.MainApplication
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.base.compose.elements.map.MiniMapState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.building.card.BuildingViewModel
import ru.bravilor.presentation.building.flatlist.FlatListViewModel
import ru.bravilor.presentation.building.flatlist.model.FlatListItems
import ru.bravilor.presentation.flat.card.FlatViewModel
import ru.bravilor.presentation.pantry.PantryViewModel
import ru.bravilor.presentation.parking.ParkingViewModel
import ru.bravilor.presentation.savesearch.save.SaveSearchViewModel
import ru.bravilor.presentation.savesearch.view.SavedSearchesViewModel

/** The search tab's jobs through the app's Koin graph against the backend stand-in (seed.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SearchJobsTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    private inline fun <reified T : Any> vm(vararg params: Any?): T = GlobalContext.get().get { parametersOf(*params) }

    private fun <T : Any> BaseViewModel<*, *>.await(what: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out in $viewState" }
            Thread.sleep(20)
        }
    }

    private fun <A> collect(actions: Flow<A>) = mutableListOf<A>().also { list -> scope.launch { actions.collect { list += it } } }

    private fun login() {
        runBlocking { GlobalContext.get().get<SharedPreferencesHelper>().clearUserDataSync() }   // as the app's logout does
        val login: LoginViewModel = vm(null)
        login.onPhoneChange("79990001122")
        login.onPasswordChange("secret12")
        login.onLoginClick(ApplicationProvider.getApplicationContext())
        login.await { GlobalContext.get().get<SharedPreferencesHelper>().isLoggedIn.takeIf { it } }
    }

    /** The search tab as the app opens it first: filters from the server, then the count. */
    private fun openSearch(): SearchScreenViewModel {
        val search: SearchScreenViewModel = vm()
        search.await { (search.viewState.type as? SearchScreenViewModel.State.Type.Data)?.buttonState?.text?.takeIf { it.startsWith("Показать 5 ") } }
        return search
    }

    @Test fun searchCountsFlatsByTheServersFilters() {
        val search = openSearch()
        val rooms = (search.viewState.type as SearchScreenViewModel.State.Type.Data).ui.flatsFilters.roomsValues
        assertEquals(listOf("studio", "1", "2", "3"), rooms.map { it.value })
        search.onRoomClick(rooms.first { it.value == "2" })
        search.await { (search.viewState.type as SearchScreenViewModel.State.Type.Data).buttonState.text.takeIf { it.startsWith("Показать 2 ") } }
    }

    @Test fun savedSearchIsListedBack() {
        login()
        openSearch()
        val save: SaveSearchViewModel = vm()
        val closed = collect(save.viewActions)
        save.await { save.viewState.searchText.ifEmpty { null } }
        save.onTitleInput("Всё в продаже")
        save.onButtonClick()
        save.await { closed.firstOrNull() }
        val saved: SavedSearchesViewModel = vm()
        val list = saved.await { (saved.viewState.type as? SavedSearchesViewModel.State.Type.Data)?.list }
        assertTrue(list.toString(), list.any { it.title == "Всё в продаже" })
    }
}
