/*
 * Robolectric UI tests that run the app against a backend started once for the class. The hub's
 * old View screens cannot be reached through Compose semantics, so helpers walk the activity's
 * view tree. They collect visible TextViews, tap the nearest clickable parent, and read the
 * selected TabLayout tab. Tests prepare state by calling repositories and API clients directly,
 * then open the hub. Intents that MainActivity starts for itself are passed back to it through
 * onNewIntent, and the download service is shadowed so downloads finish.
 */
package ru.bravilor.presentation.myobjects

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.base.remote.client.APIClient
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.myflats.MyFlatsBuyController
import ru.bravilor.domain.myflats.MyFlatsContractsController
import ru.bravilor.domain.myflats.MyFlatsController
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.intents.IntentForwardingActivity
import ru.bravilor.waitFor
import ru.bravilor.waitForText
import java.io.File

/**
 * The "Мои объекты" tab as the seeded user goes through it, from the app's start against the backend stand-in: the hub
 * and its tabs, favourites, viewed flats, comparison, a booking cancelled, contract 7001 with its info, payment
 * schedule and history, a document opened, and the screen keys and a link that open these screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi", shadows = [host.CompletingDownloadService::class])
class MyObjectsScreensTest {
    /**
     * As in the other screen tests, one server serves every test of the class and is stopped after
     * the last one.
     */
    companion object {
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @get:Rule val rule = createEmptyComposeRule()

    /** The hub's holders are process-wide: a load that an earlier test left running (its answer went with that test's looper) blocks the next. */
    @Before fun freshHolders() = listOf(MyFlatsController::class.java, MyFlatsContractsController::class.java, MyFlatsBuyController::class.java)
        .forEach { it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null) }

    @After fun tearDown() { stopKoin() }

    /**
     * The shadow application records every activity start the app requests.
     */
    private val app get() = shadowOf(AppStart.context as Application)
    /**
     * A getter, so it resolves the repository from whichever Koin context is current at the time
     * of use.
     */
    private val flats get() = GlobalContext.get().get<FlatRepository>()

    /** The shown texts of the old View screens (fragments) inside the activity. */
    private fun ActivityScenario<MainActivity>.viewTexts(): List<TextView> {
        // The walk runs depth-first from the decor view and skips any view that is not VISIBLE,
        // along with its children. The result is therefore only what a user could see, in tree
        // order.
        val found = mutableListOf<TextView>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // onActivity runs the walk on the main thread and returns when it is done, so found is
        // complete when it is returned.
        onActivity { walk(it.window.decorView) }
        return found
    }

    /** The text as read (the app's number format groups digits with no-break spaces). */
    private val TextView.read get() = text.toString().replace('\u00A0', ' ')

    private fun ActivityScenario<MainActivity>.shown() = viewTexts().map { it.read }

    /**
     * On timeout, the error message lists every text shown, so a failure shows what was on screen
     * instead.
     */
    private fun ActivityScenario<MainActivity>.waitForView(text: String) = try {
        rule.waitFor { shown().any { it.contains(text) } }
    } catch (e: Throwable) {
        throw AssertionError("\"$text\" is not shown: " + shown(), e)
    }

    /** Taps the shown view that holds [text], as a finger on it does: its nearest clickable parent takes it. */
    private fun ActivityScenario<MainActivity>.tapView(text: String) {
        waitForView(text)
        // The first match in tree order is used when several views contain the text.
        var v: View? = viewTexts().first { it.read.contains(text) }
        // The climb stops at the first clickable ancestor. If there is none, v becomes null and
        // the !! throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    private fun ActivityScenario<MainActivity>.selectedTab(): String {
        var title = ""
        // The tab's title is read from its custom view. The !! calls throw if no tab is selected
        // or the tab has no custom view.
        onActivity { a -> a.findViewById<TabLayout>(R.id.tablayout).run { title = getTabAt(selectedTabPosition)!!.customView!!.findViewById<TextView>(R.id.countersTabText).text.toString() } }
        return title
    }

    /** What the system does with an intent that the running MainActivity starts for itself (it is brought to front). */
    private fun ActivityScenario<MainActivity>.deliver(intent: Intent) = onActivity { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(it, intent) }

    /**
     * Takes the intent most recently recorded as started and delivers it to the running activity.
     */
    private fun ActivityScenario<MainActivity>.deliverStarted() = deliver(app.nextStartedActivity)

    private fun pressDialogButton(which: Int) {
        // Waits until the latest dialog is showing before its button is looked up.
        rule.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    }

    /** Buildings 1 and 2 added to the comparison from their cards, then the "Мои объекты" tab. */
    private fun ActivityScenario<MainActivity>.compareBuildings() {
        for (building in listOf("1", "2")) {
            // Each building's card is opened by a screen-key intent delivered to the running
            // activity.
            deliver(MainActivity.makeIntentBuilding(AppStart.context, building, false))
            rule.waitForText("Добавить к сравнению")
            rule.onNodeWithText("Добавить к сравнению").performClick()
            // The button's label switching to removal confirms the building was added.
            rule.waitForText("Удалить из сравнения")
        }
        rule.onNodeWithText("Мои объекты").performClick()
    }

    /** The app from its start, logged in: the search home, then the "Мои объекты" tab. */
    private fun openMyObjects(): ActivityScenario<MainActivity> = AppStart.launchMain().apply {
        rule.waitForText("Показать 5 квартир")
        rule.onNodeWithText("Мои объекты").performClick()
        // The "Договоры" tab title, found as a view text, means the hub's tabs are shown.
        waitForView("Договоры")
    }

    /** Opens the viewed flats tab once the user has opened flats №145 and №31. */
    private fun openViewedFlats(): ActivityScenario<MainActivity> {
        AppStart.logIn()
        // Fetching both flats through the repository counts as the user having opened them.
        runBlocking { flats.getFlat(1002); flats.getFlat(1004) }
        return openMyObjects().apply {
            tapView("Просмотренные")
            rule.onNodeWithText("Квартиры").performClick()
            rule.waitForText("№145")
            rule.waitForText("№31")
        }
    }

    /** Contract 7001's card, opened from its row in the "Договоры" tab. */
    private fun openContractCard(): ActivityScenario<MainActivity> = openMyObjects().apply {
        tapView("Договоры")
        tapView("кв №210")
        waitForView("Договор №ДДУ-7001")
    }

    @Test
    fun hubShowsItsFiveTabsWithTheStandInsCounts() {
        AppStart.logIn()
        // Booking flat 1004 and fetching flat 1001 ensure the purchase and viewed counts asserted
        // below are at least one.
        runBlocking { flats.reserveFlat(1004, false); flats.getFlat(1001) }
        openMyObjects().use {
            // The expected counters come from the same API calls the app makes, so the test does
            // not hard-code most counts.
            val api = APIClient.getPnApi(AppStart.context)
            val counters = api.getCounters().execute().body()!!.result!!
            val viewed = APIClient.getPnApi2(AppStart.context).getViewedCount().execute().body()!!.result!!
            val tabs = listOf("Корзина" to counters.in_cart, "При покупке" to counters.inReserved, "Договоры" to counters.inConcession,
                "Сравнение" to null, "Просмотренные" to viewed.objects + viewed.flats)
            // A zero count is expected to be hidden. For example, in_cart 0 becomes ("Корзина",
            // null), and the comparison tab has no counter at all.
            val expected = tabs.map { (title, count) -> title to count?.takeIf { c -> c > 0 } }
            var shown = listOf<Pair<String, Int?>>()
            fun read() = it.onActivity { a ->
                val layout = a.findViewById<TabLayout>(R.id.tablayout)
                shown = (0 until layout.tabCount).map { i ->
                    val tab = layout.getTabAt(i)!!.customView!!
                    val counter = tab.findViewById<TextView>(R.id.countersTabCounter)
                    // A counter is parsed only when it is visible; a hidden one reads as null.
                    tab.findViewById<TextView>(R.id.countersTabText).text.toString() to counter.text.toString().takeIf { counter.visibility == View.VISIBLE }?.toInt()
                }
            }
            // runCatching swallows the timeout, so the assertEquals below reports the exact
            // difference.
            runCatching { rule.waitFor { read(); shown == expected } }   // the counts come in one by one
            assertEquals(expected, shown)
            assertEquals(3, counters.inConcession)   // the seeded user's three contracts
            assertTrue(counters.inReserved!! >= 1 && viewed.flats!! >= 1)
            // The hub opens on the cart tab.
            assertEquals("Корзина", it.selectedTab())
        }
    }

    @Test
    fun viewedTabListsTheFlatsOpenedAndItsHeartAddsToTheCartWhereTheFlatIsRemoved() {
        openViewedFlats().use {
            // the heart of the flat №31 puts it into the cart, which then lists it
            rule.onNode(hasAnyDescendant(hasText("Добавить в корзину")) and hasParent(hasClickAction() and hasAnyDescendant(hasText("№31", substring = true))), useUnmergedTree = true).performClick()
            // Waits until the repository lists flat 1004 in the cart, meaning the heart's request
            // has finished.
            rule.waitFor { runBlocking { GlobalContext.get().get<UserDataRepository>().getCartedFlats() }.any { f -> f.id == 1004 } }
            it.tapView("Корзина")
            rule.waitForText("№31")
            rule.onAllNodesWithContentDescription("Удаление из корзины")[0].performClick()
            // The first delete icon belongs to the flat just added, and the confirmation dialog's
            // positive button removes it.
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)
            rule.waitFor { rule.onAllNodesWithText("№31", substring = true).fetchSemanticsNodes().isEmpty() }
            // The backend, not only the list, must no longer hold flat 1004 in the cart.
            assertTrue(runBlocking { GlobalContext.get().get<UserDataRepository>().getCartedFlats() }.none { f -> f.id == 1004 })
        }
    }

    @Test
    fun viewedTabKeepsBothFlatsInTheCartWhenTheirHeartsAreTappedTogether() {
        openViewedFlats().use {
            fun heart(label: String, flat: String) = hasAnyDescendant(hasText(label)) and hasParent(hasClickAction() and hasAnyDescendant(hasText(flat, substring = true)))
            // both hearts tapped before either request comes back
            val hearts = listOf("№145", "№31").map { f -> rule.onNode(heart("Добавить в корзину", f), useUnmergedTree = true).fetchSemanticsNode() }
            rule.runOnUiThread { hearts.forEach { h -> h.config[SemanticsActions.OnClick].action!!() } }
            // Allows up to 20 s for both rows to show "В корзине", so neither add may undo the
            // other.
            rule.waitFor(20_000) { listOf("№145", "№31").all { f -> rule.onAllNodes(heart("В корзине", f), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() } }
            // Both flats are taken out again because the shared backend keeps them for the later
            // tests of the class.
            runBlocking { GlobalContext.get().get<UserDataRepository>().run { deleteFavoriteFlat("1002"); deleteFavoriteFlat("1004") } }
        }
    }

    @Test
    fun comparisonTabComparesTheTwoBuildingsAddedFromTheirCards() {
        AppStart.launchMain().use {
            rule.waitForText("Показать 5 квартир")
            it.compareBuildings()
            it.tapView("Сравнение")
            it.waitForView("Охта Парк")
            // Holds the names shown on the left and right pickers.
            var sides = "" to ""
            var blocks = 0
            fun read() = it.onActivity { a ->
                sides = a.findViewById<TextView>(R.id.leftDrop).text.toString() to a.findViewById<TextView>(R.id.rightDrop).text.toString()
                // The comparison blocks are counted through the adapter, with 0 when no adapter is
                // set yet.
                blocks = a.findViewById<RecyclerView>(R.id.rvComparison).adapter?.itemCount ?: 0
            }
            // The timeout is swallowed so that the asserts below report what was read.
            runCatching { rule.waitFor { read(); blocks > 0 } }   // the comparison comes in after the names
            assertEquals("Северная звезда" to "Охта Парк", sides)
            assertTrue(blocks > 0)
        }
    }

    @Test
    fun comparisonTabAfterAnEmptyVisitShowsTheBuildingsComparedSince() {
        openMyObjects().use {
            it.tapView("Сравнение")
            // The first visit shows the empty comparison state.
            it.waitForView("Сравнивать нечего")
            it.compareBuildings()
            it.tapView("Сравнение")
            it.waitForView("Охта Парк")
            // The second visit must show the new buildings and no longer the empty message.
            assertTrue(it.shown().toString(), "Северная звезда" in it.shown() && "Сравнивать нечего" !in it.shown())
        }
    }

    @Test
    fun purchaseTabCancelsTheBookingOfItsRow() {
        AppStart.logIn()
        // Booking flat 1005 adds a new row to the purchase tab.
        runBlocking { flats.reserveFlat(1005, false) }
        openMyObjects().use {
            it.tapView("При покупке")
            it.waitForView("1 комн. №21, 55,00 м², 1 из 17 этаж")   // a booked premises, by its rooms
            // the new booking is the last row, below the seeded ones: the list is scrolled to it
            rule.waitFor {
                // The adapter's last position is scrolled into view on every poll, because the new
                // row may not be bound until it is on screen.
                it.onActivity { a -> a.findViewById<RecyclerView>(R.id.rvOffers)?.run { adapter?.let { ad -> scrollToPosition(ad.itemCount - 1) } } }
                it.shown().any { t -> t.contains("№12") }
            }
            var row: View = it.viewTexts().first { t -> t.text.contains("№12") }
            // Climbs from the text up to the row view that is a direct child of the RecyclerView.
            while (row.parent !is RecyclerView) row = row.parent as View
            assertTrue(it.shown().toString(), it.shown().contains("На рассмотрении"))
            row.performClick()   // the row opens its flat's card
            // The row's tap must have started the card of flat 1005.
            assertEquals("1005", app.nextStartedActivity.getStringExtra("KEY_ID"))
            // The row's own remove button is used, then its confirmation dialog.
            row.findViewById<View>(R.id.removeFromCart).performClick()
            pressDialogButton(DialogInterface.BUTTON_POSITIVE)
            rule.waitFor { it.viewTexts().none { t -> t.text.contains("№12") } }
            val purchases = APIClient.getPnApi(AppStart.context).getAtTheStageOfPurchase().execute().body()!!.result!!
            // The backend's purchase list must no longer contain flat 1005.
            assertTrue(purchases.none { p -> p.item.id == 1005 })
        }
    }

    @Test
    fun contractCardOpensTheContractsInfoWithItsFilingAndRegistration() {
        openContractCard().use {
            it.tapView("Информация о договоре")
            // The card starts the info screen as an intent to MainActivity, which is delivered
            // here.
            it.deliverStarted()
            it.waitForView("Подача договора")
            val shown = it.shown()
            // Every filing and registration value must appear among the shown texts.
            for (text in listOf("Договор №210", "05.03.2025", "ПК-7001", "24.03.2025", "78:14:0007001:1-78/011/2025-1")) assertTrue(text, text in shown)
        }
    }

    @Test
    fun theTradeInfoOfAContractItCannotLoadIsLeftByItsBackArrow() {
        openMyObjects().use {
            it.tapView("Договоры")
            it.waitForView("кв №210")
            // Asks for the trade info of contract "9999", which the test expects to fail to load.
            it.deliver(MainActivity.makeIntentTradeInfo(AppStart.context, "9999"))
            // the error screen in place of the hub, then the hub with its tabs again
            rule.waitFor { "Сравнение" !in it.shown() && it.viewTexts().any { t -> t.id == R.id.empty_list_title } }
            // The error screen's back arrow is tapped.
            it.onActivity { a -> a.findViewById<View>(R.id.tool_back_btn).performClick() }
            // The hub's comparison tab showing again means the back arrow returned to the hub.
            it.waitForView("Сравнение")
        }
    }

    @Test
    fun paymentScheduleListsTheTwelvePaymentsAndOpensOnesDetails() {
        openContractCard().use {
            // the card's next instalment opens the schedule
            it.tapView("Рассрочка: 408 333 ₽")
            it.waitForView("01.01.2027")
            var rows = 0
            it.onActivity { a -> rows = a.findViewById<RecyclerView>(R.id.payments).adapter!!.itemCount }
            // The schedule must hold twelve payments.
            assertEquals(12, rows)
            // The paid total is matched by view id and read with plain spaces.
            assertTrue(it.viewTexts().any { t -> t.id == R.id.payed_total && t.read == "4 900 000 ₽" })
            // A payment's purpose stays hidden until its row is tapped.
            assertTrue(it.shown().none { t -> t == "Назначение: Платёж 1" })
            it.tapView("01.01.2027")
            it.waitForView("Назначение: Платёж 1")
        }
    }

    @Test
    fun paymentHistoryListsThePaymentMade() {
        openContractCard().use {
            it.tapView("История платежей")
            it.waitForView("Банковский перевод")
            val shown = it.shown()
            // The amount appears three times among the history's shown texts.
            assertTrue(shown.toString(), "01.03.2025" in shown && shown.count { t -> t == "4 900 000 ₽" } == 3)
        }
    }

    @Test
    fun contractsDocumentOpensAsThePdfDownloaded() {
        openMyObjects().use {
            it.tapView("Договоры")
            it.tapView("Документы")
            it.waitForView("Приморский пр., 10")
            // Opening the contract document starts a download, which the shadowed service
            // completes.
            it.tapView("Договор")
            rule.waitFor { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
            val open = app.nextStartedActivity
            // The app hands the file to a viewer as an ACTION_VIEW intent with the PDF MIME type.
            assertEquals("application/pdf", open.type)
            // The file the intent points to must begin with the PDF header.
            assertTrue(File(open.data!!.path!!).readText().startsWith("%PDF"))
        }
    }

    @Test
    fun screenKeysAndALinkOpenTheTabsAndTheTradeInfoTheyName() {
        // Launched with the contract screen key, the hub must open on the "Договоры" tab.
        AppStart.launchMain(MainActivity.makeContractIntent(AppStart.context)).use {
            it.waitForView("кв №210")
            assertEquals("Договоры", it.selectedTab())
            // Later keys are delivered to the running activity, and each must switch the selected
            // tab.
            it.deliver(MainActivity.makeIntentAtTheStageOfPurchase(AppStart.context))
            rule.waitFor { it.selectedTab() == "При покупке" }
            it.deliver(MainActivity.makeIntentMyObjects(AppStart.context))
            rule.waitFor { it.selectedTab() == "Корзина" }
            // the site's link to the viewed objects, through the link handler
            Robolectric.buildActivity(IntentForwardingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://bravilor.ru/viewed/"))).setup()
            // The link handler starts MainActivity, and that started intent is delivered to the
            // running one.
            it.deliverStarted()
            rule.waitFor { it.selectedTab() == "Просмотренные" }
            it.deliver(MainActivity.makeIntentTradeInfo(AppStart.context, "7001"))
            // The trade info for contract 7001 loads and shows its registration number.
            it.waitForView("ПК-7001")
        }
    }
}
