/*
 * Books flats from the flat card across Compose and View screens: Compose nodes are reached
 * through the compose rule, and View screens by walking the activity's view tree for shown text or
 * by view id. Every helper reads the scenario field, so each test assigns it before calling them.
 * Results are checked on screen and in the server's users and codes, read by reflection. The
 * server is shared by all tests in the class, and Koin is stopped after each test.
 */
package ru.bravilor.presentation.reservation

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry.getInstrumentation
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.flat.mortgage.variants.dialog.firstpay.FirstPayInputBottomSheet
import ru.bravilor.presentation.info.InfoActivity
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager
import ru.bravilor.waitFor
import ru.bravilor.waitForText

/** Booking from the flat card (seed.json flats 1003, 1004, 1005): with a mortgage programme, a guest's asking for the login, and online in four steps to the paid deposit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
class BookingScreensTest {
    companion object {
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @get:Rule val rule = createEmptyComposeRule()

    @After fun tearDown() { stopKoin() }

    private lateinit var scenario: ActivityScenario<*>

    /**
     * Runs block on the main thread and returns its result; r!! throws on a null result, which is
     * why shown and sheet return Unit and cast afterwards.
     */
    private fun <T> onActivity(block: (Activity) -> T): T { var r: T? = null; scenario.onActivity { r = block(it) }; return r!! }

    /** The shown view (of an old View screen inside the Compose screens) that is or holds [text]. */
    private fun shown(text: String): View? = onActivity { a ->
        fun find(v: View): View? = when {
            !v.isShown -> null
            // Non-breaking spaces become plain spaces, so amounts formatted with them match the
            // search strings.
            v is TextView && v.text.toString().replace('\u00a0', ' ').contains(text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Unit is returned when nothing matches because onActivity's r!! would throw on null; the
        // cast below turns it into null.
        find(a.window.decorView) ?: Unit
    } as? View

    /** The texts that show, to tell what a screen shows instead. */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * On a timeout the error lists every shown text, so a failure says what the screen showed
     * instead.
     */
    private fun waitShown(text: String) = try { rule.waitFor { shown(text) != null } } catch (e: Throwable) {
        throw AssertionError("\"$text\" is not shown: " + onActivity { texts(it.window.decorView) }, e)
    }

    /** Taps [text] as a finger does: the tap goes to the nearest clickable view that holds it. */
    private fun tap(text: String) {
        waitShown(text)
        // Walks up from the view holding the text to the first clickable view, itself included;
        // first throws if no ancestor is clickable.
        onActivity { generateSequence(shown(text)) { it.parent as? View }.first { it.isClickable }.performClick() }
        rule.waitForIdle()
    }

    /** Scrolls the flat card to [node] and taps it. */
    private fun tapOnCard(node: SemanticsMatcher) {
        rule.waitForText("О квартире")
        // The card's scrollable is found by its vertical scroll range, then scrolled until the
        // node is composed and on screen.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(node)
        rule.onNode(node).performClick()
    }

    /** The first payment's bottom sheet, when it shows. */
    private fun sheet(): View? = onActivity { a -> (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FirstPayInputBottomSheet>().firstOrNull()?.view ?: Unit } as? View

    private fun <V : View> view(id: Int): V = onActivity { it.findViewById<V>(id) }

    /**
     * Waits until the view is shown, enabled and clickable before the click, since buttons may
     * stay disabled while a step loads.
     */
    private fun tap(id: Int) { rule.waitFor { view<View>(id).run { isShown && isEnabled && isClickable } }; onActivity { it.findViewById<View>(id).performClick() }; rule.waitForIdle() }

    /**
     * The text is set directly, and waitForIdle lets watchers such as an input mask run before the
     * test reads the field.
     */
    private fun type(id: Int, text: String) { onActivity { it.findViewById<TextView>(id).text = text }; rule.waitForIdle() }

    /** The personal account's booking link for [flat], as it reaches the running main screen. */
    private fun link(flat: String) = onActivity { getInstrumentation().callActivityOnNewIntent(it, MainActivity.makeIntentReservation(it, flat)) }

    /** The stand-in's booking of [flat] by the seeded user. */
    @Suppress("UNCHECKED_CAST")
    private fun booking(flat: String) = (BackendServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(server) as List<JsonObject>)
        .first { it.get("phone").asString == AppStart.PHONE }.getAsJsonArray("reservations").map { it.asJsonObject }.firstOrNull { it.get("flat_id").asString == flat }

    /**
     * The code the server keeps under the deposit key for the seeded phone, or null until one is
     * sent.
     */
    private fun smsCode() = (BackendServer::class.java.getDeclaredField("codes").apply { isAccessible = true }.get(server) as Map<*, *>)["deposit:${AppStart.PHONE}"] as String?

    @Test
    fun aMortgageProgrammeChosenOnTheFlatCardBooksTheFlat() {
        scenario = AppStart.launchMain(MainActivity.makeIntentFlat(AppStart.context, "1004", false))
        tapOnCard(hasText("Ипотека") and hasText("₽/мес", substring = true))
        waitShown("Семейная ипотека")
        // a first payment below every programme's share leaves none to choose, until the reset
        tap(R.id.value_text)
        rule.waitFor { sheet() != null }
        // The sum is set in the sheet's field and confirmed in the same main-thread block, so the
        // sheet cannot close between the two.
        onActivity { sheet()!!.findViewById<TextView>(R.id.textSum).text = "600000"; sheet()!!.findViewById<View>(R.id.buttonDone).performClick() }
        tap("Сбросить")
        // After the reset the programmes show again with a monthly payment.
        waitShown("88 733 ₽")
        tap("Семейная ипотека")
        tap(R.id.btn_reserve)
        waitShown("Ипотека: Семейная ипотека")
        tap(R.id.red_button)
        waitShown("Объект забронирован")
        assertNotNull(booking("1004"))
    }

    @Test
    fun aGuestsBookingWithAProgrammeAsksForTheLoginThatKeepsIt() {
        AppStart.providers()
        // Clearing the stored user data before the launch makes the session a guest's.
        runBlocking { GlobalContext.get().get<SharedPreferencesHelper>().clearUserDataSync() }
        scenario = ActivityScenario.launch<MainActivity>(MainActivity.makeIntentFlat(AppStart.context, "1003", false))
        tapOnCard(hasText("Ипотека") and hasText("₽/мес", substring = true))
        tap("Семейная ипотека")
        tap(R.id.btn_reserve)
        val app = shadowOf(AppStart.context as Application)
        // Booking as a guest starts InfoActivity; it is launched from that queued intent as the
        // new scenario.
        scenario = ActivityScenario.launch<InfoActivity>(app.nextStartedActivity)
        waitShown("Пожалуйста, войдите")
        tap("Войти")
        // The login intent carries the booking's ConfirmParams, and the flat and programme must
        // survive in them.
        val params = app.nextStartedActivity.getParcelableExtra("KEY_RESERVATION_PARAMS", ConfirmParams::class.java)!!
        assertEquals("1003" to "Семейная ипотека", params.flatId to params.mortgageType)
        tap("Отмена")
        // Cancelling the login prompt must finish the info activity.
        assertTrue(onActivity { it.isFinishing })
    }

    @Test
    fun theLoginForABookingWithAProgrammeReturnsToItsConfirmation() {
        // as the login screen opens it when a guest booked with a programme
        scenario = AppStart.launchMain(MainActivity.makeIntentMortgageConfirm(AppStart.context,
            ConfirmParams("1005", "3к, 92,40 м²", 18_500_000, null, "3700000", "88 733 ₽", "Семейная ипотека")))
        waitShown("Ипотека: Семейная ипотека")
        waitShown("88 733 ₽")
    }

    @Test
    fun aSecondBookingInTheSameScreensBooksItsOwnFlatOnlineThroughFourStepsToThePaidDeposit() {
        scenario = AppStart.launchMain(MainActivity.makeIntentFlat(AppStart.context, "1005", false))
        tapOnCard(hasText("Бронь"))
        rule.waitForText("Объект забронирован")
        rule.onNodeWithText("ОК").performClick()
        // the personal account's booking links: first another flat's booking, left at its first step
        link("1004")
        // The other flat's booking opens at step 1 and is left there when the second link arrives.
        waitShown("Шаг 1 из 4")
        link("1005")
        // step 1: the way to pay and the cancellation terms
        waitShown("Залог 30000 ₽")
        tap("100% оплата")
        tap(R.id.reservationCancel)
        tap(R.id.continueReservation)
        // step 2: the passport, filled in from the profile
        waitShown("Шаг 2 из 4")
        // the department code is masked as 000-000 and shows an error until the mask is filled
        type(R.id.reservationRequestIssuingAuthorityId, "7800")
        // Four digits do not fill the mask, so the wrapper shows the error; six digits show as
        // 780-001 and clear it.
        assertEquals("Введите код", view<TextInputLayout>(R.id.reservationRequestIssuingAuthorityIdWrap).error)
        type(R.id.reservationRequestIssuingAuthorityId, "780001")
        assertEquals("780-001" to null, view<TextView>(R.id.reservationRequestIssuingAuthorityId).text.toString() to view<TextInputLayout>(R.id.reservationRequestIssuingAuthorityIdWrap).error)
        tap(R.id.reservationRequestPersonalDataAgreement)
        tap(R.id.continueReservation)
        // step 3: the agreement in the PDF pager, signed by the SMS code
        waitShown("Шаг 3 из 4")
        // A page count of 1 means the agreement PDF has loaded into the pager.
        rule.waitFor { (view<VerticalPdfViewPager>(R.id.pdfViewPager).adapter as? PDFPagerAdapter)?.count == 1 }
        tap(R.id.signDeposit)
        rule.waitFor { smsCode() != null }
        // A wrong code comes first; its error appears on the TextInputLayout two parents above the
        // field.
        type(R.id.smsCode, "00000")
        tap(R.id.continueReservation)
        rule.waitFor { view<View>(R.id.smsCode).parent.parent.let { it is TextInputLayout && it.error == "Код неверный" } }
        type(R.id.smsCode, smsCode()!!)
        tap(R.id.continueReservation)
        // step 4: the bank's payment page, whose success leaves the deposit paid
        waitShown("Сумма залога: 30000 ₽")
        tap(R.id.continueReservation)
        val web = view<WebView>(R.id.webView)
        // The looper is advanced a second on each poll so the WebView load runs; the shadow
        // records the last URL it was asked to load.
        rule.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); shadowOf(web).lastLoadedUrl != null }
        val page = shadowOf(web).lastLoadedUrl
        // The payment page is fetched over HTTP and its pay link resolved against the page URL;
        // fetching that link marks the payment on the server.
        val success = URL(URL(page), Regex("href=\"([^\"]+)\">Оплатить").find(URL(page).readText())!!.groupValues[1])
        success.readText()
        // onPageFinished is called by hand with the success URL, as the page's own load would
        // report it.
        onActivity { web.webViewClient.onPageFinished(web, success.toString()) }
        // the parking offer, then the congratulations with the booking's end date
        waitShown("Скидка 5% на машино-место")
        tap(R.id.btnAccept)
        waitShown("Поздравляем!")
        waitShown("Бронь действует до ")
        // The deposit is paid on the 1005 booking, while the 1004 booking left at step 1 has no
        // deposit id, whether the field is absent or JSON null.
        assertEquals(true, booking("1005")!!.get("deposit_paid").asBoolean)
        assertEquals(null, booking("1004")?.get("deposit_id")?.takeUnless { it.isJsonNull })
    }
}
