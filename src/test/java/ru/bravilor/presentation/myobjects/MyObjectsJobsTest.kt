package ru.bravilor.presentation.myobjects

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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
import ru.bravilor.data.base.remote.client.APIClient
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.concession.ConcessionInteractor
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.building.flatlist.model.FlatListItems
import ru.bravilor.presentation.myobjects.cart.CartedFlatsViewModel
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemUi
import ru.bravilor.presentation.myobjects.concession.init.InitConcessionViewModel
import ru.bravilor.presentation.myobjects.viewed.flats.ViewedFlatsViewModel
import ru.bravilor.presentation.returndeposit.ReturnDepositViewModel
import ru.bravilor.presentation.returndeposit.mode2and4.card.ReturnDepositCardViewModel
import ru.bravilor.presentation.returndeposit.mode2and4.smsconfirm.ReturnDepositApplicationConfirmViewModel as ConfirmViewModel

/** My objects, deposit return and concession, logged in, against the backend stand-in. */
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
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val actions = mutableListOf<Any>()

    @After fun tearDown() { scope.cancel(); stopKoin() }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun <T : BaseViewModel<*, *>> T.collected() = apply { scope.launch { viewActions.collect { actions += it } } }

    private inline fun <reified A> awaitAction(): A {
        until(A::class.java.simpleName) { actions.any { it is A } }
        return actions.filterIsInstance<A>().last().also { actions.clear() }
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

    /** The last SMS code that the stand-in sent. */
    private fun smsCode(purpose: String) =
        (BackendServer::class.java.getDeclaredField("codes").apply { isAccessible = true }.get(server) as Map<*, *>)["$purpose:79990001122"] as String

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

    @Test
    fun depositReturnTakesTheCardAndAcceptsOnlyTheRightSmsCode() {
        val api = APIClient.getPnApi(app)
        val depositId = api.createDeposit(JsonObject().apply { addProperty("flat_id", 1005) }).execute().body()!!.result!!
        api.payConfirm(JsonObject().apply { addProperty("deposit_id", depositId) }).execute()
        koin.get<ReturnDepositViewModel> { parametersOf(ReturnDepositViewModel.InitParams(depositId)) }.collected()
        assertEquals(depositId, awaitAction<ReturnDepositViewModel.Action.OpenReturnCardDetails>().depositId)
        val card = koin.get<ReturnDepositCardViewModel> { parametersOf(ReturnDepositCardViewModel.InitParams(depositId)) }.collected()
        card.onCardNumberChanged("2200 1234 5678 9010")
        card.onOwnerNameChanged("IVAN PETROV")
        card.onUserAgreement(true)
        card.onContinueClick()
        awaitAction<ReturnDepositCardViewModel.Action.OpenNextNextScreen>()
        val confirm = koin.get<ConfirmViewModel> { parametersOf(ConfirmViewModel.InitParams(depositId)) }.collected()
        until("SMS") { runCatching { smsCode("return4") }.isSuccess }
        confirm.onCodeEntered("0000x")
        confirm.onContinueClick()
        assertEquals("Неверный код из СМС", awaitAction<ConfirmViewModel.Action.ShowCodeError>().message)
        confirm.onCodeEntered(smsCode("return4"))
        confirm.onContinueClick()
        awaitAction<ConfirmViewModel.Action.OpenSuccessScreen>()
    }

    @Test
    fun concessionStartShowsThePriceRangeAndSendsTheChosenPrice() {
        val params = ConcessionFlatParams("7001", "7001", null, "Северная звезда", 56.0, 9800000.0, "2", false, null, 17, 17, "210",
            true, ConcessionFlatParams.ConcessionInfo(can = true), 1003, null)
        val vm = koin.get<InitConcessionViewModel> { parametersOf(InitConcessionViewModel.InitParams(params)) }.collected()
        fun data() = vm.viewState.type as? InitConcessionViewModel.State.Type.Data
        until("prices") { data() != null }
        val price = data()!!.ui.currentPrice.price.filter { it.isDigit() }
        assertTrue(data()!!.ui.minPrice.filter { it.isDigit() }.toLong() < price.toLong())
        vm.onSendButtonClick()
        awaitAction<InitConcessionViewModel.Action.OpenNextScreen>()
        val status = runBlocking { koin.get<ConcessionInteractor>().getConcessionStatusAndDocs("7001") }
        assertTrue(status.result.toString(), status.result?.infoLetter?.body.orEmpty().contains(price))
    }
}
