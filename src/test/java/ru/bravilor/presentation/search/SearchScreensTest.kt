/*
 * Robolectric UI tests run the search home's user flows and check what the screens show and what
 * the app stores. Each test launches MainActivity through AppStart and drives it with a Compose
 * test rule, or with plain Android views and touch events where the screen is not Compose. One
 * backend server is shared by the whole class, and Koin is stopped after every test so that the
 * next launch can start it again. The helpers cover the checks that Compose finders can't do
 * alone: the on-screen order of titles, the markers a map draws, and an icon found only by its
 * position. The survey and story tests read dialogs and started activities through Robolectric
 * shadows.
 */
package ru.bravilor.presentation.search

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import feedback.UxFeedbackSdk
import feedback.ui.ComponentFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.SimpleClusterObject
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.stories.MultiStoryPagerAdapter
import ru.bravilor.presentation.stories.StoryListActivity
import ru.bravilor.presentation.widgets.ExtViewPager
import ru.bravilor.waitFor
import ru.bravilor.waitForText

/** The search home's jobs as a user runs them, against the backend stand-in (seed.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
class SearchScreensTest {
    companion object {
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    /**
     * An empty rule launches nothing itself: each test launches its own activity, and the rule
     * finds whatever Compose hierarchy is active.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Koin refuses a second start while a context is running, so the global context is closed
     * after each test; GlobalContext.get() inside a test therefore reads that test's own graph.
     */
    @After fun tearDown() = stopKoin()

    /**
     * Takes the first node in tree order whose whole text matches; where a label and a title share
     * a text, the earlier one is clicked.
     */
    private fun click(text: String) = rule.onAllNodesWithText(text)[0].performClick()

    /** Opens the sheet of one of the search home's extended filters. */
    private fun openExtendedFilter(filter: String) {
        // The count button shows that the home has loaded with its default filters, before the
        // sheet is opened.
        rule.waitForText("Показать 5 квартир")
        click("Расширенные фильтры")
        // The sheet's list is the scrollable node that contains the sheet title; it is scrolled
        // until the filter's row is composed, because a lazy list composes only the rows near the
        // window.
        rule.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("Расширенные фильтры"))).performScrollToNode(hasText(filter))
        click(filter)
    }

    /** The titles among [titles] that the results list holds, top first (below the window too). */
    private fun order(vararg titles: String, substring: Boolean = false) = titles.flatMap { t ->
        rule.onAllNodesWithText(t, substring, useUnmergedTree = true).fetchSemanticsNodes().filter { it.size.height > 0 }.map { it.positionInRoot.y to t }
    }.sortedBy { it.first }.map { it.second }.distinct()

    /** The search home with the stand-in's count, then its results. */
    private fun results(button: String = "Показать 5 квартир", title: String = "5 квартир в 3 комплексах") {
        // The button's count text appears only once the backend has answered, so the click does
        // not hit a button that is still loading.
        rule.waitForText(button)
        click(button)
        rule.waitForText(title)
        // The title alone can show before the cards; this waits until at least one building card's
        // compare toggle, whose description contains this phrase, is in the tree.
        rule.waitFor { rule.onAllNodesWithContentDescription("добавлен в сравнение", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Depth-first search: the view itself, then each child in order, returning the first MapView,
     * or null when the tree holds none.
     */
    private fun View.mapView(): MapView? = this as? MapView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).mapView() } }

    /** The markers that the results map holds, a cluster counting as its markers. */
    private fun markers(scenario: ActivityScenario<*>): Int {
        // Both values are set from callbacks, so they are vars read only after the looper has run.
        var view: MapView? = null
        var map: Map? = null
        scenario.onActivity { a -> view = a.window.decorView.mapView()?.apply { getMapAsync { map = it } } }
        // Lets the main looper deliver the getMapAsync callback before map is read.
        rule.waitForIdle()
        var count = 0
        // A screen distance of 1e6 from the view's centre covers the whole map. A cluster adds its
        // objectCount and any other object adds 1, so one cluster of 2 plus one marker gives 3. If
        // the map or its result isn't ready, count stays 0, which the waitFor callers treat as
        // "not yet" and poll again.
        map?.getRenderedObjects(ScreenPoint(view!!.width / 2f, view!!.height / 2f), ScreenDistance(1e6f))
            ?.onResult { list -> count = list.sumOf { (it.item.item as? SimpleClusterObject)?.objectCount ?: 1 } }
        return count
    }

    /** The sort icon at the end of the results sheet's header (an icon without a label). */
    private fun sortIcon(): SemanticsNodeInteraction {
        // The header row is located through its "Параметры" text, because the sort icon has no
        // label of its own.
        val header = rule.onNodeWithText("Параметры").fetchSemanticsNode().boundsInRoot
        val clickable = rule.onAllNodes(hasClickAction())
        // Keeps the last clickable node in tree order whose vertical centre lies within the header
        // text's top and bottom. For example, with a header from 100 to 140, an icon centred at
        // 120 qualifies.
        return clickable[clickable.fetchSemanticsNodes().indexOfLast { it.boundsInRoot.center.y in header.top..header.bottom }]
    }

    @Test fun resultsShowTheBuildingsOnTheMapAndInTheListThatASortReorders() {
        AppStart.launchMain().use {
            results()
            // The results title names 3 complexes, so the map must draw 3 markers, with clusters
            // expanded into their members.
            rule.waitFor { markers(it) == 3 }
            rule.waitFor { order("Северная звезда", "Охта Парк") == listOf("Северная звезда", "Охта Парк") }
            sortIcon().performClick()
            rule.waitForText("По названию")
            click("По названию")
            // Sorting by name puts "Охта Парк" before "Северная звезда", since О comes before С in
            // the Russian alphabet.
            rule.waitFor { order("Северная звезда", "Охта Парк") == listOf("Охта Парк", "Северная звезда") }
        }
    }

    @Test fun flatsTabListsTheFilteredFlatsAndOneGoesToTheCart() {
        AppStart.launchMain().use {
            rule.waitForText("Показать 5 квартир")
            // The room filter narrows the default count of 5 to the 2 two-room flats that the next
            // call waits for.
            click("2-комнатная")
            results("Показать 2 квартиры", "2 квартир в 2 комплексах")
            click("Комплексы")
            rule.waitForText("2к №210")
            click("Добавить в корзину")
            rule.waitForText("Квартира добавлена в избранное")
            rule.waitForText("В корзине")
            // Reads the cart straight from the repository registered in this test's Koin graph;
            // runBlocking is needed because getCartedFlats is a suspend call.
            val cart = runBlocking { GlobalContext.get().get<UserDataRepository>().getCartedFlats() }
            // Only flat 1003, the one whose button was tapped, may be in the cart.
            assertEquals(listOf(1003), cart.map { it.id })
        }
    }

    @Test fun aSortOnTheFlatsTabReordersTheFlats() {
        AppStart.launchMain().use {
            results()
            click("Комплексы") // the second tab, the flats
            // substring is needed because each flat's title holds its number inside longer text.
            rule.waitFor { order("№31", "№12", substring = true) == listOf("№31", "№12") }
            click("Сортировка")
            rule.waitForText("По площади")
            click("По площади")
            rule.waitFor { order("№31", "№12", substring = true) == listOf("№12", "№31") }
        }
    }

    @Test fun aSearchSavedFromTheResultsIsListedOnTheSearchHomeAndDeletedThere() {
        AppStart.launchMain().use {
            results()
            // The node described "Позвонить" is the one that opens the dialog for naming the
            // search.
            rule.onNodeWithContentDescription("Позвонить").performClick()
            rule.waitForText("Название подборки")
            rule.onNodeWithText("Название подборки").performTextInput("Всё в продаже")
            // The dialog's summary of the search has to load before saving.
            rule.waitForText("5 предложений в 3 ЖК")
            // onLast picks the dialog's own button, which comes after any other "Сохранить" in
            // tree order.
            rule.onAllNodesWithText("Сохранить").onLast().performClick()
            // The dialog is closed once its field's label has left the tree.
            rule.waitFor { rule.onAllNodesWithText("Название подборки").fetchSemanticsNodes().isEmpty() }
            rule.onNodeWithContentDescription("Назад").performClick()
            rule.waitForText("Фильтры")
            click("Фильтры")
            rule.waitForText("Всё в продаже")
            // deleting the searches saved, the last one too, leaves the list saying that none is saved
            val delete = rule.onAllNodesWithContentDescription("удалить")
            // Deletes the first entry, then waits for the count to drop before the next click, so
            // each click lands on the refreshed list. The loop ends when no delete button is left.
            while (delete.fetchSemanticsNodes().isNotEmpty()) {
                val left = delete.fetchSemanticsNodes().size
                delete[0].performClick()
                rule.waitFor { delete.fetchSemanticsNodes().size < left }
            }
            rule.waitForText("Нет сохранённых поисков")
        }
    }

    @Test fun theBannersSearchShowsItsBuildings() {
        AppStart.launchMain().use {
            rule.waitForText("Дома у метро")
            // the banners lie under the search button: the page is scrolled up, and its picture tapped at the top
            rule.onNodeWithText("Расширенные фильтры").performTouchInput { swipeUp(centerY, centerY - 1500f) }
            // Taps 20 px below the top centre of the banner's picture, a point inside it even when
            // its lower part is off the window.
            rule.onNodeWithContentDescription("Дома у метро").performTouchInput { click(topCenter + Offset(0f, 20f)) }
            rule.waitForText("Хамовники 9")
            // The banner's search finds 2 buildings, and a building outside it must not appear in
            // the list.
            rule.waitFor { markers(it) == 2 }
            assertTrue(rule.onAllNodesWithText("Охта Парк").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test fun aBuildingOfTheResultsGoesToTheComparison() {
        AppStart.launchMain().use {
            results()
            // A building's compare toggle is described by its name followed by "добавлен в
            // сравнение".
            rule.onNodeWithContentDescription("Северная звезда добавлен в сравнение").performClick()
            rule.waitForText("Добавлено в сравнение")
            // Building 1 is the one just added, and it must now be stored in the preferences.
            assertTrue(GlobalContext.get().get<SharedPreferencesHelper>().isInBuildingComparison(1))
        }
    }

    @Test fun placeSearchOfOneHouseOpensItsCard() {
        AppStart.launchMain().use {
            rule.waitForText("Поиск по адресу")
            click("Поиск по адресу")
            rule.waitForText("Дома")   // typing is ignored until the lists have loaded
            // The address search screen has a single text field, so it is found by its set-text
            // action.
            rule.onNode(hasSetTextAction()).performTextInput("Север")
            rule.waitForText("Северная звезда")
            click("Северная звезда")
            rule.waitForText("Показать 3")
            click("Показать 3 квартиры")
            rule.waitForText("3 квартиры в продаже")
        }
    }

    @Test fun placeSearchOfPremisesListsTheHousesUnderTheFirstTab() {
        AppStart.launchMain().use {
            rule.waitForText("Показать 5 квартир")
            click("Подборка комплексов")   // the premises, whose places are houses and districts, no subway stations
            rule.waitForText("Показать 4 объекта")
            // The try/finally puts the flats search back even when a wait inside fails.
            try {
                click("Поиск по адресу")
                rule.waitForText("Дома")
                rule.waitForText("Северная звезда")
            } finally {
                // the search type is kept in the app's preferences, which outlive the test: back to flats
                rule.onNodeWithText("Поиск").performClick()
                click("Избранные комплексы")
                rule.waitForText("Показать 5 квартир")
                // Waits until the stored search type is 0 again; -1 is returned only when the key
                // is missing.
                rule.waitFor { SharedPreferencesHelper.getInstance(AppStart.context).getInt("KEY_CURRENT_SEARCH", -1) == 0 }
            }
        }
    }

    @Test fun theFlatListKeyListsTheBuildingsFlats() {
        // the key comes to the running app (a building's flats link): the search home has restored the search's filters
        AppStart.launchMain().use { rule.waitForText("Показать 5 квартир") }
        // The intent carries building id "1", its name and a JSON object of room groups, each with
        // its flat count and price range.
        ActivityScenario.launch<MainActivity>(MainActivity.makeIntentFlatList(AppStart.context, "1", "", "Северная звезда",
            """{"studio":{"key":"studio","cnt":1,"price_min":"5200000","price_max":"5200000"},"2":{"key":"2","cnt":1,"price_min":"9800000","price_max":"9800000"}}""")).use {
            rule.waitForText("Квартир: 3, от 5")
            for (flat in listOf("Ст №101", "1к №145", "2к №210")) rule.waitForText(flat)
        }
    }

    @Test fun aCeilingHeightOfADotAloneLeavesTheFilterAsItWas() {
        AppStart.launchMain().use {
            openExtendedFilter("Высота потолков")
            rule.waitForText("Заполнить фильтр")
            rule.onAllNodes(hasSetTextAction() and hasText("от")).onLast().performTextInput(".")   // the sheet's field, below the home's price
            click("Заполнить фильтр")
            // The sheet has closed once its button has left the tree.
            rule.waitFor { rule.onAllNodesWithText("Заполнить фильтр").fetchSemanticsNodes().isEmpty() }
            rule.waitForText("Показать 5 квартир")
        }
    }

    @Test fun theFloorDialogShowsItsTitle() {
        AppStart.launchMain().use {
            openExtendedFilter("Этаж")
            rule.waitForText("Не первый")
            assertEquals(2, rule.onAllNodesWithText("Этаж").fetchSemanticsNodes().size)   // the filter's row and the dialog's title
        }
    }

    @Test fun aKitchenAreaBoundClearedInItsDialogIsDropped() {
        AppStart.launchMain().use {
            openExtendedFilter("Площадь кухни")
            rule.waitForText("Найти квартиры")
            // A lower kitchen bound of 12 leaves 3 of the 5 flats.
            rule.onAllNodes(hasSetTextAction() and hasText("от")).onLast().performTextInput("12")
            click("Найти квартиры")
            rule.waitForText("Показать 3 квартиры")
            click("Площадь кухни")
            rule.waitForText("Найти квартиры")
            // The field now holding 12 is cleared, which drops the bound and brings the count back
            // to 5.
            rule.onNode(hasSetTextAction() and hasText("12", substring = true)).performTextClearance()
            click("Найти квартиры")
            rule.waitForText("Показать 5 квартир")
        }
    }

    /**
     * The survey SDK keeps one component a process, made in the first Application it is started in; under Robolectric
     * each test has its own Application, made before this class starts the stand-in. [surveys] starts it again for this
     * one, as MainApplication does, and gives the other tests the one they had.
     */
    private fun surveys(job: () -> Unit) {
        // The private static field "instance" is opened through reflection; get(null) and
        // set(null, …) work on the static value.
        val holder = ComponentFactory.ComponentHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val before = holder.get(null)
        // With the field cleared, initialize builds a new component bound to this test's
        // Application.
        holder.set(null, null)
        try {
            UxFeedbackSdk.initialize(AppStart.context as Application, "YOUR_APP_ID")
            job()
        } finally {
            // The earlier component is put back even when the job fails, so later tests keep the
            // component they had.
            holder.set(null, before)
        }
    }

    /**
     * Visible TextViews, Buttons included, give their text depth-first, and a ViewGroup gives only
     * its children's texts.
     */
    private fun View.texts(): List<String> = (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).texts() } }
        ?: listOfNotNull((this as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /**
     * Pre-order search that returns the first view, the receiver included, that passes the test.
     */
    private fun View.find(test: (View) -> Boolean): View? = takeIf(test)
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(test) } }

    @Test fun theMainOpenSurveyShowsOnce() = surveys {
        AppStart.launchMain().use {
            // The survey opens on its own after launch; the latest dialog is polled until it
            // shows.
            rule.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val survey = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(survey.texts().toString(), "Порекомендуете ли вы наше приложение?" in survey.texts())
            // a 9 on the scale, then the answer is sent
            val scale = survey.find { v -> v is SeekBar } as SeekBar
            // The touch lands at 90% of the bar's width, on its vertical middle.
            val at = scale.width * 0.9f
            val time = SystemClock.uptimeMillis()
            // A DOWN followed 50 ms later by an UP at the same point acts as a tap on the bar.
            scale.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at, scale.height / 2f, 0))
            scale.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at, scale.height / 2f, 0))
            rule.waitForIdle()
            // The send button is found by its exact text inside the survey's view tree.
            survey.find { v -> (v as? TextView)?.text == "Отправить" }!!.performClick()
            rule.waitFor { "Спасибо!" in ShadowDialog.getLatestDialog().window!!.decorView.texts() }
            // After the thanks screen, the form's close button dismisses the dialog.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.feedbackFormTitleCloseButton).performClick()
            rule.waitForIdle()
            // one dialog, shown once, and closed by its button
            assertEquals(listOf(false), ShadowDialog.getShownDialogs().map { d -> d.isShowing })
        }
        // A second launch in the same test and process checks that the survey does not come back.
        AppStart.launchMain().use {
            rule.waitForText("Показать 5 квартир")
            // One real second plus idling gives a delayed survey the chance to appear before the
            // count is checked.
            Thread.sleep(1000); rule.waitForIdle()
            assertEquals(1, ShadowDialog.getShownDialogs().size)
        }
    }

    @Test fun theMapLocationKeyShowsTheObjectItWasGiven() {
        // The state holds a single point, so the map must draw exactly one marker.
        val state = MapState.Show("На карте", "1", "Северная звезда", "Приморский район", null, arrayListOf(GeoPoint(59.989, 30.255)))
        AppStart.launchMain(MainActivity.makeIntentMapLocation(AppStart.context, state)).use {
            rule.waitFor { markers(it) == 1 }
            var title = emptyList<String>()
            // The toolbar's visible texts must be only the title the state was given.
            it.onActivity { a -> title = a.findViewById<View>(R.id.toolbar).texts() }
            assertEquals(listOf("На карте"), title)
        }
    }

    /** Whether [id] lies in [window] wholly, and shows. */
    private fun View.onPage(id: Int, window: View): Boolean {
        val v = findViewById<View>(id)
        // getLocationInWindow fills the array with x, then y.
        val at = IntArray(2).also(v::getLocationInWindow)
        // Every edge must lie inside the window. For example, with a window 2000 px high, a view
        // at y 1900 and 150 px tall ends at 2050, so the check is false.
        return v.isShown && v.height > 0 && at[1] >= 0 && at[1] + v.height <= window.height && at[0] >= 0 && at[0] + v.width <= window.width
    }

    @Test fun aStoryOfTheSearchHomeShowsItsButtonsOnThePage() {
        // The shadow application records the activities the app starts.
        val app = shadowOf(AppStart.context as Application)
        val story = AppStart.launchMain().use {
            rule.waitForText("Показать 5 квартир")
            rule.onNodeWithContentDescription("Северная звезда").performClick()
            // peek only looks; nextStartedActivity then takes the intent, which becomes the value
            // of the use block.
            rule.waitFor { app.peekNextStartedActivity() != null }
            app.nextStartedActivity
        }
        // The story screen is launched on its own from the intent captured above.
        ActivityScenario.launch<StoryListActivity>(story).use {
            var page: View? = null
            // Polls until the current page's link button reads "Смотреть", which means the page
            // has been built.
            rule.waitFor {
                it.onActivity { a ->
                    val pager = a.findViewById<ExtViewPager>(R.id.multiStoriesView)
                    // The page is null while the pager's adapter is not a MultiStoryPagerAdapter,
                    // and the poll goes on.
                    page = (pager.adapter as? MultiStoryPagerAdapter)?.getStoryViewAtPos(pager.currentItem)
                }
                (page?.findViewById<Button>(R.id.link)?.text ?: "") == "Смотреть"
            }
            it.onActivity { a ->
                val window = a.window.decorView
                // The resource name is the assertion message, so a failure names the view that
                // lies off the page.
                for (id in listOf(R.id.link, R.id.share, R.id.message, R.id.skip, R.id.progress)) assertTrue(a.resources.getResourceName(id), page!!.onPage(id, window))
                // The previous and next tap areas must each be taller than half the window.
                for (id in listOf(R.id.prev, R.id.next)) assertTrue(page!!.findViewById<View>(id).height > window.height / 2)
                val link = page!!.findViewById<Button>(R.id.link)
                val time = SystemClock.uptimeMillis()
                // A synthetic tap at the link's centre, with DOWN and UP 50 ms apart, follows the
                // link.
                link.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, link.width / 2f, link.height / 2f, 0))
                link.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, link.width / 2f, link.height / 2f, 0))
            }
            rule.waitFor { app.peekNextStartedActivity() != null }
            val building = app.nextStartedActivity
            // The link opens the building screen for building "1" through these intent extras.
            assertEquals("BUILDING", building.getStringExtra("KEY_OPEN_SCREEN"))
            assertEquals("1", building.getStringExtra("KEY_ID"))
        }
    }
}
