/*
 * Runs the deposit return and concession flows of MainActivity against one BackendServer shared by
 * the class. A test launches MainActivity into the scenario field through AppStart.launchMain,
 * taps a button on the rvOffers row found by its text, and then follows that flow's fragments.
 * step waits until the given fragment class is on top and resumed; documentStep, smsStep and
 * successStep act on that fragment's view. View access goes through activity(), which runs on the
 * main thread and rethrows the block's failure in the test. rule.await polls such lookups until
 * they give a value. SMS codes are read from the server's private codes map, and stored documents
 * through the app's ReturnDepositInteractor.
 */
package ru.bravilor.presentation.returndeposit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.FileNotFoundException
import java.time.Duration
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.file.FileInteractorImpl
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.returndeposit.mode1.dealreturndocuments.DealReturnDocumentsFragment
import ru.bravilor.presentation.returndeposit.mode1.mortgagereject.MortgageRejectReturnFragment
import ru.bravilor.presentation.returndeposit.mode1.reason.ReturnDepositReasonFragment
import ru.bravilor.presentation.returndeposit.mode1.success.Mode1SuccessFragment
import ru.bravilor.presentation.returndeposit.mode2and4.application.ReturnDepositApplicationFragment
import ru.bravilor.presentation.returndeposit.mode2and4.card.ReturnDepositCardFragment
import ru.bravilor.presentation.returndeposit.mode2and4.smsconfirm.ReturnDepositApplicationConfirmFragment
import ru.bravilor.presentation.returndeposit.mode2and4.success.Mode2SuccessFragment
import ru.bravilor.presentation.returndeposit.mode8.additionalcons.ReturnDepositAdditionalAgreementFragment
import ru.bravilor.presentation.returndeposit.mode8.smsconfirm.ReturnDepositAdditionalAgreementConfirmFragment
import ru.bravilor.presentation.returndeposit.mode8.success.Mode8SuccessFragment
import ru.bravilor.presentation.returndeposit.mode9.pledgeagreement.ReturnDepositPledgeAgreementFragment
import ru.bravilor.presentation.returndeposit.mode9.smsconfirm.ReturnDepositPledgeAgreementConfirmFragment
import ru.bravilor.presentation.returndeposit.mode9.success.Mode9SuccessFragment
import ru.bravilor.waitFor
import ru.bravilor.waitForText

/**
 * From the seeded user's rows on My objects: deposit return in each of its modes, from the row's return button (bookings
 * 8001-8003 at the purchase stage, contracts 7002 and 7003) to the mode's success screen, with the SMS code from the
 * stand-in; and a concession from "Продать" on contract 7001 to the flat on sale.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConcessionAndReturnScreensTest {
    companion object {
        /**
         * One server holds the seeded bookings and contracts that the tests find by their row
         * numbers.
         */
        private val server: BackendServer = backend.TestBackend.start()

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    /**
     * No activity is started by the rule; it finds the Compose content of the scenario each test
     * launches.
     */
    @get:Rule val rule = createEmptyComposeRule()

    @After
    fun tearDown() {
        // Koin's global context is stopped, so the next launchMain starts with a fresh one.
        stopKoin()
    }

    /**
     * Set by startReturn or by a concession test before any helper that calls activity() runs.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The last SMS code that the stand-in sent for [purpose]. */
    @Suppress("UNCHECKED_CAST")
    private fun sms(purpose: String) =
        (BackendServer::class.java.getDeclaredField("codes").apply { isAccessible = true }.get(server) as Map<String, String>)["$purpose:${AppStart.PHONE}"]

    /**
     * value runs inside waitFor. runCatching turns a thrown lookup into null, so a view that is
     * not there yet just means another poll. Once waitFor returns, found holds a non-null value.
     */
    private fun <T : Any> ComposeTestRule.await(value: () -> T?): T {
        var found: T? = null
        waitFor { found = runCatching(value).getOrNull(); found != null }
        return found!!
    }

    /**
     * A Result captures the block's exception inside onActivity, and getOrThrow rethrows it on the
     * test thread. onActivity returns only after the block has run, so result is set.
     */
    private fun <T> activity(block: (MainActivity) -> T): T {
        var result: Result<T>? = null
        scenario.onActivity { result = runCatching { block(it) } }
        return result!!.getOrThrow()
    }

    /**
     * True when this view, or any view below it, is a TextView whose text contains the given text.
     */
    private fun View.hasText(text: String): Boolean =
        (this is TextView && this.text.contains(text)) || (this is ViewGroup && children.any { it.hasText(text) })

    /** Taps the button [buttonId] of the row on the tab's list that shows [text], scrolling the list to it; gives its label. */
    private fun tapRowButton(text: String, buttonId: Int): String {
        // On a miss, the list scrolls by half its height and the poll gives null, so the next poll
        // sees the rows bound since. For example, a 1000 px list scrolls 500 px per miss.
        val button = rule.await {
            activity { a ->
                val list = a.findViewById<RecyclerView>(R.id.rvOffers)
                // The button counts only once it is shown, so a bound row with a hidden button is
                // retried.
                list.children.firstOrNull { it.hasText(text) }?.findViewById<Button>(buttonId)?.takeIf { it.isShown }
                    ?: null.also { list.scrollBy(0, list.height / 2) }
            }
        }
        // Returns the label, so callers can check which action the button offers.
        return activity { button.performClick(); button.text.toString() }
    }

    /** Confirms the row's question. */
    private fun confirmDialog() {
        // Waits for the latest dialog to be an AlertDialog that is showing; that is the row's
        // question.
        val dialog = rule.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        activity { dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
    }

    /** The view of the return step [step] once it shows, on top of the steps before it. */
    private fun step(step: KClass<out Fragment>): View = rule.await {
        // Only the topmost fragment counts, and only once it is resumed. A step's view is
        // therefore never taken while the previous step is still on top or the transition is
        // running.
        activity { a -> a.supportFragmentManager.fragments.lastOrNull()?.takeIf { step.isInstance(it) && it.isResumed }?.view }
    }

    /**
     * Looked up in this step's view on the main thread.
     */
    private fun View.tap(id: Int) = activity { findViewById<View>(id).performClick() }

    private fun View.type(id: Int, text: String) = activity { findViewById<EditText>(id).setText(text) }

    private fun View.text(id: Int) = activity { findViewById<TextView>(id).text.toString() }

    /** The return's statement, agreement or duplicate titled [title] shows, and its continue button goes on. */
    private fun documentStep(step: KClass<out Fragment>, title: String) = step(step).run {
        // startsWith lets the title carry further text after the expected words.
        rule.waitFor { text(R.id.documentTitle).startsWith(title) }
        tap(R.id.buttonContinue)
    }

    /** The SMS step: a code the stand-in did not send is refused with its message ([wrongFirst]), then its code goes on. */
    private fun smsStep(step: KClass<out Fragment>, purpose: String, wrongFirst: Boolean = false) = step(step).run {
        // Waits until the server has recorded a code under the key purpose:phone for the app's
        // user.
        val code = rule.await { sms(purpose) }
        if (wrongFirst) {
            // Prefixing "1" gives a code that differs from the one sent.
            type(R.id.smsCode, "1$code")
            tap(R.id.buttonContinue)
            // The wrong code leaves the step open, with its error on the input layout.
            rule.waitFor { activity { findViewById<TextInputLayout>(R.id.inputWrap).error?.toString() } == "Неверный код из СМС" }
        }
        type(R.id.smsCode, code)
        // The correct code goes on to the next step.
        tap(R.id.buttonContinue)
    }

    private fun successStep(step: KClass<out Fragment>, title: String) = step(step).run {
        // The success screen is matched by its exact title.
        rule.waitFor { text(R.id.empty_list_title) == title }
    }

    /** Taps [button] and picks the file [name] from the gallery in the chooser it opens. */
    private fun View.attach(button: Int, name: String) {
        // The attach button opens a chooser dialog, which is awaited before its item is clicked.
        tap(button)
        val chooser = rule.await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The chooser's item at position 1 is clicked.
        activity { chooser.listView.performItemClick(null, 1, 1) }
        // A three-byte file in the cache dir serves as the picked file.
        val file = File(AppStart.context.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The pending startActivityForResult is answered with RESULT_OK and the file's URI.
        activity { a -> shadowOf(a).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file))) } }
    }

    /** The document types that the stand-in holds for the deposit, as the app reads them. */
    private fun stored(deposit: Int) =
        runBlocking { GlobalContext.get().get<ReturnDepositInteractor>().getDocuments(deposit) }.result!!.filter { it.exist == true }.map { it.type }

    /**
     * Polls until the button is enabled, since uploads enable it only after they finish.
     */
    private fun View.enabled(id: Int) = rule.waitFor { activity { findViewById<Button>(id).isEnabled } }

    private fun startReturn(intent: Intent, row: String) {
        // The scenario field is assigned first, because every later helper reads it through
        // activity().
        scenario = AppStart.launchMain(intent)
        tapRowButton(row, R.id.returnDeposit)
        // The return asks for confirmation first; confirming opens the mode's first step.
        confirmDialog()
    }

    @Test
    fun mode1ABookingByMortgageReturnsForTheChosenReason() {
        // The trailing comma keeps "№21" from matching a row such as "№210".
        startReturn(MainActivity.makeIntentAtTheStageOfPurchase(AppStart.context), "№21,")
        step(ReturnDepositReasonFragment::class).run {
            // Checks the option's label before it is chosen.
            assertEquals("Отказ от переуступки", text(R.id.depositReturnReasonAssignmentRefusal))
            tap(R.id.depositReturnReasonAssignmentRefusal)
            tap(R.id.buttonContinue)
        }
        successStep(Mode1SuccessFragment::class, "Заявка принята")
    }

    /** Booking 8001 (mode 1) returned for the reason [reason]. */
    private fun chooseReason(reason: Int) {
        // Every mode-1 reason test starts from the same booking row.
        startReturn(MainActivity.makeIntentAtTheStageOfPurchase(AppStart.context), "№21,")
        step(ReturnDepositReasonFragment::class).run {
            tap(reason)
            tap(R.id.buttonContinue)
        }
    }

    @Test
    fun mode1ABookingByMortgageReturnsOnTheDealsRefusalWithTheContractAndPayCheck() {
        chooseReason(R.id.depositReturnReasonDeal)
        step(DealReturnDocumentsFragment::class).run {
            // the contract and the pay check are asked for
            rule.waitFor { text(R.id.upload_equity_secondary_text) == "Документ не добавлен" && text(R.id.upload_bill_secondary_text) == "Документ не добавлен" }
            attach(R.id.upload_equity_button, "contract.jpg")
            attach(R.id.upload_bill_button, "check.jpg")
            // The continue button is enabled only after both uploads.
            enabled(R.id.button_continue)
            tap(R.id.button_continue)
        }
        successStep(Mode1SuccessFragment::class, "Заявка принята")
        // The server holds both uploaded document types for deposit 8001.
        assertTrue(stored(8001).containsAll(listOf(6, 1)))
    }

    @Test
    fun mode1ABookingByMortgageReturnsOnTheBanksRefusalWithItsLetter() {
        chooseReason(R.id.depositReturnReasonMortgageRefusal)
        step(MortgageRejectReturnFragment::class).run {
            rule.waitFor { activity { findViewById<View>(R.id.documents).isShown } }   // the bank's letter is asked for
            // A mortgage reason is chosen before the letter is attached.
            tap(R.id.mortgageReasonSum)
            attach(R.id.uploadMortgageButton, "refusal.jpg")
            enabled(R.id.buttonContinue)
            tap(R.id.buttonContinue)
        }
        successStep(Mode1SuccessFragment::class, "Заявка принята")
        // The server holds the bank letter's document type for the booking.
        assertTrue(8 in stored(8001))
    }

    @Test
    fun mode2ABookingTakesTheCardThenTheApplicationSignedBySms() {
        startReturn(MainActivity.makeIntentAtTheStageOfPurchase(AppStart.context), "№22,")
        step(ReturnDepositCardFragment::class).run {
            // one's own card: no bank fields, no application to download and upload
            rule.waitFor { activity { !findViewById<View>(R.id.card_data).isShown && !findViewById<View>(R.id.application_data).isShown } }
            tap(R.id.card_details_personal_data_agreement)
            // with the card field empty the return can't go on
            assertFalse(activity { findViewById<Button>(R.id.button_continue).isEnabled })
            type(R.id.card_details_card_number, "2200123456789010")
            // A full card number and the ticked agreement enable continue.
            rule.waitFor { activity { findViewById<Button>(R.id.button_continue).isEnabled } }
            // someone else's card takes its owner, bank and the owner's signed application too
            tap(R.id.owner_other)
            type(R.id.card_details_name, "Пётр Волков")
            type(R.id.card_details_bik, "044525225")
            type(R.id.card_details_bank_name, "Банк Север")
            type(R.id.card_details_bank_account, "40817810099910004312")
            attach(R.id.upload_button, "application.jpg")
            // The upload slot reports the application as attached.
            rule.waitFor { text(R.id.upload_secondary_text) == "Заявление прикреплено" }
            enabled(R.id.button_continue)
            tap(R.id.button_continue)
        }
        documentStep(ReturnDepositApplicationFragment::class, "Заявление на возврат задатка")
        // Modes 2 and 4 both confirm under the SMS purpose "return4".
        smsStep(ReturnDepositApplicationConfirmFragment::class, "return4")
        successStep(Mode2SuccessFragment::class, "Заявка отправлена")
        // Exactly one document type is stored for booking 8002.
        assertEquals(listOf(14), stored(8002))
    }

    @Test
    fun mode4ABookingWithItsCardKnownSignsTheApplicationBySms() {
        startReturn(MainActivity.makeIntentAtTheStageOfPurchase(AppStart.context), "№23,")
        documentStep(ReturnDepositApplicationFragment::class, "Заявление на возврат задатка")
        // Here the wrong code is tried first, so the refusal message is checked as well.
        smsStep(ReturnDepositApplicationConfirmFragment::class, "return4", wrongFirst = true)
        successStep(Mode2SuccessFragment::class, "Заявка отправлена")
    }

    @Test
    fun mode8AContractSignsAnAdditionalAgreementBySms() {
        // A contract row opens the additional agreement, confirmed under "return2".
        startReturn(MainActivity.makeContractIntent(AppStart.context), "№101,")
        documentStep(ReturnDepositAdditionalAgreementFragment::class, "Дополнительное соглашение")
        smsStep(ReturnDepositAdditionalAgreementConfirmFragment::class, "return2")
        successStep(Mode8SuccessFragment::class, "Заявка принята")
    }

    @Test
    fun mode9AMortgagedContractSignsThePledgeAgreementsDuplicateBySms() {
        // A mortgaged contract signs a duplicate of the pledge agreement, confirmed under
        // "return3".
        startReturn(MainActivity.makeContractIntent(AppStart.context), "№145,")
        documentStep(ReturnDepositPledgeAgreementFragment::class, "Дубликат договора залога")
        smsStep(ReturnDepositPledgeAgreementConfirmFragment::class, "return3")
        successStep(Mode9SuccessFragment::class, "Заявка отправлена")
    }

    @Test
    fun concessionPricePastedTooLongForANumberIsRefused() {
        // closed at the end: an activity left with a typed field holds up the next test's compose
        scenario = AppStart.launchMain(MainActivity.makeContractIntent(AppStart.context))
        scenario.use {
            // The row's assignment button must be labelled "Продать".
            assertEquals("Продать", tapRowButton("№101,", R.id.assignment))
            rule.waitForText("Максимальная выгода")
            // The first editable field on the screen is the price.
            val field = rule.onAllNodes(hasSetTextAction())[0]
            val price = field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text
            // Twenty digits exceed a Long: 12345678901234567890 is greater than
            // 9223372036854775807.
            field.performTextReplacement("12345678901234567890")
            rule.waitForIdle()
            // The field keeps the price it had, so the pasted text is refused.
            assertEquals(price, field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        }
    }

    /** The archive that the documents step makes of several picked files (its FileProvider takes no file of the JVM's temp folder, so no run from the screen reaches it here). */
    @Test
    fun anArchiveOfAFileThatCannotBeReadFails() {
        // The URI points to a file that is never written.
        val gone = Uri.fromFile(File(AppStart.context.cacheDir, "gone.jpg"))
        assertThrows(FileNotFoundException::class.java) {
            // Zipping a list that holds an unreadable file must fail with FileNotFoundException.
            FileInteractorImpl().compressToZip(AppStart.context, listOf(gone), File(AppStart.context.cacheDir, "docs.zip"))
        }
    }

    @Test
    fun concessionRunsFromSellToTheFlatOnSale() {
        scenario = AppStart.launchMain(MainActivity.makeContractIntent(AppStart.context))
        assertEquals("Продать", tapRowButton("№210,", R.id.assignment))
        // the start: the price range and the profit at the middle price, sent as the chosen price
        rule.waitForText("Максимальная выгода")
        // The starting price is read before sending, so the next screen can be checked for the
        // same value.
        val price = rule.onAllNodes(hasSetTextAction())[0].fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        // The submit button lies further down the lazy list, so the list is scrolled until it
        // exists.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Отправить заявку"))
        rule.onNodeWithText("Отправить заявку").performClick()
        rule.waitForText("Загрузите документы")
        // The documents screen shows the price that was sent.
        rule.waitForText(price)
        rule.onNodeWithText("Загрузить документы").performClick()
        rule.waitForText("Паспорт")
        // Two files are attached, one per loop pass.
        for (document in 0..1) {
            rule.onAllNodesWithText("Нажмите, чтобы прикрепить файл")[0].performClick()
            rule.onNodeWithText("Файлы").performClick()
            // Idling lets the file picker's request start before it is answered.
            rule.waitForIdle()
            val file = File(AppStart.context.cacheDir, "document$document.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            activity { a ->
                val request = shadowOf(a).nextStartedActivityForResult
                shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
        }
        // The screen's only toggle is switched before continuing.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Продолжить").performClick()
        // both documents taken: the row leads on to the signing
        rule.waitForText("Подпишите соглашение")
        // Returning to the list and tapping the row again shows that the row now leads to signing.
        rule.onNodeWithContentDescription("Назад").performClick()
        tapRowButton("№210,", R.id.assignment)
        rule.waitForText("Договор уступки")
        rule.onNodeWithText("Загрузить").performClick()
        // The signature pad is a View inside this screen, awaited until it exists.
        val pad = rule.await { activity { it.findViewById<View>(R.id.draw_view) } }
        // an empty pad is refused with the pad's error
        rule.onNodeWithText("Подтвердить").performClick()
        // Confirming an empty pad shows the pad's error text.
        rule.waitFor { activity { it.findViewById<TextView>(R.id.signatureErrorText).isShown } }
        assertEquals("Ошибка подписи", activity { it.findViewById<TextView>(R.id.signatureErrorText).text.toString() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        activity {
            // Horizontal strokes are drawn every 80 px from y=100 to 100 px above the bottom.
            for (y in 100 until pad.height - 100 step 80) {
                // Each event is dispatched to the pad and then recycled.
                fun touch(action: Int, x: Int) = MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0).also { pad.dispatchTouchEvent(it) }.recycle()
                touch(MotionEvent.ACTION_DOWN, 50)
                // Each stroke moves in 2 px steps. For a 1000 px pad, that is 449 moves, from x=52
                // to x=948.
                for (x in 52 until pad.width - 50 step 2) touch(MotionEvent.ACTION_MOVE, x)
                touch(MotionEvent.ACTION_UP, pad.width - 50)
            }
        }
        rule.onNodeWithText("Подтвердить").performClick()
        // An accepted signature leads on to the attach step.
        rule.waitForText("Прикрепите документ")
        // signed: the row shows the flat on sale, with its links
        rule.onNodeWithContentDescription("Назад").performClick()
        tapRowButton("№210,", R.id.assignment)
        // After signing, the row opens the finished calculation for the flat on sale.
        rule.waitForText("Расчёт выполнен")
        rule.onNodeWithContentDescription("cian").performClick()
        // The link button starts a viewing intent carrying the flat's address.
        assertEquals("https://cian.example/7001", activity { shadowOf(it).nextStartedActivity.dataString })
    }
}
