package ru.bravilor.presentation.credit

import android.os.Looper
import androidx.lifecycle.viewModelScope
import backend.BackendServer
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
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
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.credit.CreditPotentialViewModel.State.Type
import ru.bravilor.presentation.credit.applyform.CreditApplyViewModel
import ru.bravilor.presentation.credit.model.CreditStatusCard
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems

/** Credit rating and a flat's mortgage programmes, through the app's Koin graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CreditJobsTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private inline fun <reified T : Any> koin(vararg params: Any?): T = GlobalContext.get().get { parametersOf(*params) }

    @Before fun loggedOut() = runBlocking { koin<SharedPreferencesHelper>().clearUserDataSync() }   // as the app's logout does

    @After fun tearDown() = stopKoin()

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
        }
    }

    private fun <A : Any> actionsOf(vm: BaseViewModel<*, A>) = mutableListOf<A>().also { list ->
        vm.viewActions.onEach { list += it }.launchIn(vm.viewModelScope)
    }

    /** What LoginViewModel does on a good login: the token and the user go to the prefs. */
    private fun logIn() = runBlocking {
        val token = koin<AuthRepository>().auth("79990001122", "secret12").result!!
        koin<SharedPreferencesHelper>().run { setRegisterToken(token); setCurrentUser("79990001122") }
    }

    @Test
    fun creditRatingAsksToLogInThenSendsTheApplicationThatTheServerRates() {
        val rating: CreditPotentialViewModel = koin()
        await { rating.viewState.type as? Type.UnAuthStub }
        logIn()
        val first = await { (rating.viewState.type as? Type.Data)?.ui }
        assertEquals(CreditStatusCard.FirstContact, first.statusCard)
        assertEquals("Это бесплатно?", first.faqList.single().quest)
        val ratingActions = actionsOf(rating)
        rating.onApplyClick()
        val open = await { ratingActions.firstOrNull() as? CreditPotentialViewModel.Action.OpenApplyForm }
        assertTrue(open.isFirstCredit)

        val form: CreditApplyViewModel = koin(ApplyCreditScreenDestination.ApplyCreditScreenArgs(open.isFirstCredit))
        await { form.viewState.takeIf { it.type == CreditApplyViewModel.State.Type.Data } }
        assertEquals("Петров", form.viewState.lastName.currentValue)
        assertEquals("780001", form.viewState.passportUnitCode.currentValue)
        val formActions = actionsOf(form)
        form.onInnChange("780212345678")
        form.onSnilsChange("12345678901")
        form.onIncomeChange("300000")
        form.onSendClick()
        await { formActions.firstOrNull { it == CreditApplyViewModel.Action.ShowSuccess } }

        rating.onSuccessApply()
        // the server rates the income it keeps: half of it for 20 years
        val rated = await { (rating.viewState.type as? Type.Data)?.ui?.statusCard as? CreditStatusCard.GoodResult }
        assertEquals("36000000", rated.maxPrice.filter(Char::isDigit))
        assertEquals(false, rated.canSend)
    }

    private fun monthly(loan: Int, rate: Double, years: Int): Int {
        val r = rate / 100 / 12
        return (loan * r / (1 - (1 + r).pow(-years * 12))).roundToInt()
    }

    @Test
    fun flatMortgageListsTheBanksProgrammesWithTheMonthlyPayAndRecountsForAnotherFirstPay() {
        val vm: FlatMortgageViewModel = koin(FlatMortgageViewModel.InitParams("1001", 5_200_000, "Студия", null, true))
        fun loaded() = await { (vm.viewState.type as? FlatMortgageViewModel.State.Type.Data)?.items?.takeIf { MortgageListItems.Loader !in it } }
        fun firstPay(items: List<MortgageListItems>) = items.filterIsInstance<MortgageListItems.InputItem>()
            .single { it.type == MortgageListItems.InputItem.InputType.FIRST_PAY }.value

        var items = loaded()
        assertEquals(1_040_000, firstPay(items))   // 20 % by default
        var variants = items.filterIsInstance<MortgageListItems.MortgageVariantItem>()
        assertEquals(listOf("IT-ипотека", "Семейная ипотека", "Стандартная"), variants.map { it.title })
        assertEquals(variants.map { monthly(4_160_000, it.rate, 30) }, variants.map { it.monthlyPrice.filter(Char::isDigit).toInt() })
        assertTrue(variants.all { it.isActive })

        vm.onFirstPayChanged("600000")
        items = await { loaded().takeIf { firstPay(it) == 600_000 } }
        variants = items.filterIsInstance<MortgageListItems.MortgageVariantItem>()
        assertEquals(variants.map { monthly(4_600_000, it.rate, 30) }, variants.map { it.monthlyPrice.filter(Char::isDigit).toInt() })
        assertTrue(variants.none { it.isActive })   // every programme asks for 15 % or more
    }
}
