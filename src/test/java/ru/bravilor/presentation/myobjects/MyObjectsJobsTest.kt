package ru.bravilor.presentation.myobjects

import android.app.Application
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.gson.JsonObject
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.base.remote.client.APIClient
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.data.oldapi.response.ReservationFields
import ru.bravilor.domain.concession.ConcessionInteractor
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.myobjects.concession.init.InitConcessionViewModel
import ru.bravilor.presentation.reservation.ReservationFragment
import ru.bravilor.presentation.reservation.ReservationViewModel
import ru.bravilor.presentation.returndeposit.ReturnDepositViewModel
import ru.bravilor.presentation.returndeposit.mode2and4.card.ReturnDepositCardViewModel
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager
import ru.bravilor.presentation.returndeposit.mode2and4.smsconfirm.ReturnDepositApplicationConfirmViewModel as ConfirmViewModel

/** Booking, deposit return and concession, logged in, against the backend stand-in. */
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

    @Test
    fun bookingSignsTheAgreementBySmsAndPaysTheDeposit() {
        // the booking screen as ReservationComposeContainer hosts it; its steps share the view model of the activity
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val screen = ReservationFragment().apply { arguments = bundleOf("flat_id" to 1004, "action" to null) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val vm = ViewModelProvider(activity)[ReservationViewModel::class.java]
        fun shown(s: Int) = activity.supportFragmentManager.findFragmentByTag("step$s")?.takeIf { it.isVisible }
        fun step(s: Int) = until("step $s") { vm.mediatorStep.value == s && shown(s) != null }
        step(ReservationViewModel.STEP_PAY_TYPE)
        vm.getReservationFieldsLiveData().value!!.apply {
            paymentType = ReservationFields.PAYMENT_TYPE_FULL
            reservationCancellationAgreement = true
        }
        vm.createDepositLocal()
        step(ReservationViewModel.STEP_PASSPORT)
        val passport = vm.getPassportFieldsLiveData().value!!.apply { personalDataAgreement = true }
        until("passport data") { vm.updatePassportFields(); passport.isValid }
        // the department code field is masked as 000-000 and shows an error until the mask is filled
        val form = shown(ReservationViewModel.STEP_PASSPORT)!!.requireView()
        val code = form.findViewById<android.widget.EditText>(R.id.reservationRequestIssuingAuthorityId)
        val codeWrap = form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.reservationRequestIssuingAuthorityIdWrap)
        code.setText("7800")
        assertEquals("Введите код", codeWrap.error)
        code.setText("780001")
        assertEquals("780-001" to null, code.text.toString() to codeWrap.error)
        vm.setPassportLiveData.observeForever { if (it == true) vm.createDeposit() }
        vm.setPassportData()
        step(ReservationViewModel.STEP_SIGN)
        val pager = shown(ReservationViewModel.STEP_SIGN)!!.requireView().findViewById<VerticalPdfViewPager>(R.id.pdfViewPager)
        until("the agreement's pages") { ((pager.adapter as? PDFPagerAdapter)?.count ?: 0) > 0 }
        assertTrue((pager.adapter!!.instantiateItem(pager, 0) as ImageView).drawable != null)
        vm.signDepositStep1()
        until("SMS") { runCatching { smsCode("deposit") }.isSuccess }
        vm.smsCode.value = "0000x"
        vm.signDepositStep2()
        until("wrong code refused") { vm.acceptDepositCodeLiveData.value == false }
        vm.smsCode.value = smsCode("deposit")
        vm.signDepositStep2()
        step(ReservationViewModel.STEP_PAY)
        vm.payDeposit()
        until("payment page") { vm.depositPayUrlLiveData.value?.payment_url != null }
        vm.payConfirm()
        step(ReservationViewModel.STEP_RESULT)
        assertEquals(true, vm.reservedFlatLiveData.value?.deposit_paid)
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
