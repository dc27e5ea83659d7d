package ru.bravilor.presentation.search

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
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
import ru.bravilor.presentation.flat.card.FlatViewModel
import ru.bravilor.presentation.pantry.PantryViewModel
import ru.bravilor.presentation.parking.ParkingViewModel

/** The search tab's jobs through the app's Koin graph against the backend stand-in (seed.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SearchJobsTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @After fun tearDown() {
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

    private fun login() {
        runBlocking { GlobalContext.get().get<SharedPreferencesHelper>().clearUserDataSync() }   // as the app's logout does
        val login: LoginViewModel = vm(null)
        login.onPhoneChange("79990001122")
        login.onPasswordChange("secret12")
        login.onLoginClick(ApplicationProvider.getApplicationContext())
        login.await { GlobalContext.get().get<SharedPreferencesHelper>().isLoggedIn.takeIf { it } }
    }

    @Test fun flatCardShowsSeededFlat() {
        val flat: FlatViewModel = vm(FlatViewModel.InitParams("1002", isCommercial = false))
        flat.await { (flat.viewState.type as? FlatViewModel.State.Type.Data)?.mapState as? MiniMapState.Data }
        assertTrue(flat.viewState.toolbarTitle, flat.viewState.toolbarTitle.startsWith("1-комнатная"))
        assertEquals("Северная звезда", flat.viewState.toolbarSubtitle)
    }

    @Test fun flatAddedToFavouritesIsInTheServersCart() {
        login()
        val flat: FlatViewModel = vm(FlatViewModel.InitParams("1003", isCommercial = false))
        flat.await { flat.viewState.type as? FlatViewModel.State.Type.Data }
        flat.onFavClick(IntArray(2))
        flat.await { (flat.viewState.type as FlatViewModel.State.Type.Data).flatContent.takeIf { it.inFav } }
        val cart = runBlocking { GlobalContext.get().get<UserDataRepository>().getCartedFlats() }
        assertTrue(cart.toString(), cart.any { it.id == 1003 })
    }

    @Test fun parkingCardShowsSeededPlace() {
        val parking: ParkingViewModel = vm(ParkingViewModel.InitParams(3002))
        parking.await { parking.viewState.type as? ParkingViewModel.State.Type.Data }
        assertTrue(parking.viewState.toolbarTitle, parking.viewState.toolbarTitle.startsWith("Машино-место"))
        assertEquals("Охта Парк", parking.viewState.toolbarSubtitle)
    }

    @Test fun pantryCardShowsSeededStoreroom() {
        val pantry: PantryViewModel = vm(PantryViewModel.InitParams(4001))
        pantry.await { pantry.viewState.type as? ParkingViewModel.State.Type.Data }
        assertTrue(pantry.viewState.toolbarTitle, pantry.viewState.toolbarTitle.startsWith("Кладовая"))
        assertEquals("Северная звезда", pantry.viewState.toolbarSubtitle)
    }
}
