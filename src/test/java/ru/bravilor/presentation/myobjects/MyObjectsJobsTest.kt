package ru.bravilor.presentation.myobjects

import android.app.Application
import android.os.Looper
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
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
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.data.oldapi.response.ReservationFields
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.building.flatlist.model.FlatListItems
import ru.bravilor.presentation.myobjects.cart.CartedFlatsViewModel
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemUi
import ru.bravilor.presentation.myobjects.viewed.flats.ViewedFlatsViewModel
import ru.bravilor.presentation.reservation.ReservationFragment
import ru.bravilor.presentation.reservation.ReservationViewModel
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager

/** My objects and booking, logged in, against the backend stand-in. */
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
}
