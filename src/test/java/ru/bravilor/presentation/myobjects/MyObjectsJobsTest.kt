package ru.bravilor.presentation.myobjects

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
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
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.building.flatlist.model.FlatListItems
import ru.bravilor.presentation.myobjects.cart.CartedFlatsViewModel
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemUi
import ru.bravilor.presentation.myobjects.viewed.flats.ViewedFlatsViewModel

/** My objects, logged in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MyObjectsJobsTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()
    @After fun tearDown() { stopKoin() }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** Each job runs logged in, as the login screen does it: its view model stores the token. */
    @Before fun login() {
        runBlocking { koin.get<SharedPreferencesHelper>().clearUserDataSync() }   // as the app's logout does
        val vm: LoginViewModel = koin.get { parametersOf(null) }
        vm.onPhoneChange("79990001122")
        vm.onPasswordChange("secret12")
        vm.onLoginClick(app)
        until("login") { !koin.get<SharedPreferencesHelper>().getRegisterToken().isNullOrEmpty() }
    }

    private val userData get() = koin.get<UserDataRepository>()

    @Test
    fun favouritesListTheFlatAddedAndRemoveIt() {
        runBlocking { userData.addFavoriteFlat("1001") }
        val vm: CartedFlatsViewModel = koin.get()
        fun flats() = (vm.viewState.type as? CartedFlatsViewModel.State.Type.Data)?.flats.orEmpty().filterIsInstance<CartedFlatItemUi.DataItem>()
        until("favourites") { flats().isNotEmpty() }
        val item = flats().single { it.id == 1001 }
        assertTrue(item.description, item.description.contains("№101"))
        vm.onRemoveConfirm(item)
        until("removal") { flats().none { it.id == 1001 } }
        assertTrue(runBlocking { userData.getCartedFlats() }.none { it.id == 1001 })
    }

    @Test
    fun viewedFlatsShowAnOpenedFlatWhoseHeartAddsItToFavourites() {
        runBlocking { koin.get<FlatRepository>().getFlat(1002) }
        val vm: ViewedFlatsViewModel = koin.get()
        fun flats() = (vm.viewState.type as? ViewedFlatsViewModel.State.Type.Data)?.flats.orEmpty().filterIsInstance<FlatListItems.FlatItem>()
        until("viewed flats") { flats().isNotEmpty() }
        val item = flats().single()
        assertEquals("1002", item.id)
        vm.onFavClick(item, IntArray(2))
        until("favourite saved") { runBlocking { userData.getCartedFlats() }.any { it.id == 1002 } }
    }
}
