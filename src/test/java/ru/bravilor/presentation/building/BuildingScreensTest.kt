/*
 * Robolectric UI tests that run the whole app against the backend started once for the class. Each
 * test launches MainActivity through AppStart and usually reaches the building card the way a user
 * does, through the search home's address search. It then asserts on the Russian texts drawn from
 * the seeded data. The helpers poll for texts instead of sleeping. Some tests wrap a backend route
 * first, either to record its queries or to hold back its answers.
 */
package ru.bravilor.presentation.building

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.core.os.bundleOf
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import backend.hold
import backend.queriesTo
import coil.Coil
import coil.ImageLoader
import coil.intercept.Interceptor
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.oldapi.response.Building
import ru.bravilor.data.oldapi.response.Flat
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.building.panorama.PanoramaActivity
import ru.bravilor.presentation.gallery.GalleryFragment
import ru.bravilor.presentation.intents.IntentForwardingActivity
import ru.bravilor.scrollListTo
import ru.bravilor.tapMedia
import ru.bravilor.waitFor
import ru.bravilor.waitForText
import ru.bravilor.waitForViewText

/** The building card's jobs from the search home and the screen keys, with seed.json's building 1 "Северная звезда". */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
class BuildingScreensTest {
    /**
     * The server is created when the class loads and is shared by every test in the class, so any
     * state a test leaves on the backend is seen by the tests after it.
     */
    companion object {
        /**
         * start() reuses the port an earlier test class stored in a system property, then points
         * the app at this server.
         */
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    /**
     * The empty rule opens no activity of its own. Each test launches one through AppStart, and
     * the rule finds the Compose content inside it.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Koin is stopped after each test so that the next app launch can start it again.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * The card as a user comes to it, from the search home's address search (the card's filter sheet reads the filters
     * that the search home stored; a cold BUILDING key pops the search home, whose store it can cut short).
     */
    private fun openCard(then: (ActivityScenario<MainActivity>) -> Unit) = AppStart.launchMain().use {
        // The search home's count button showing five flats is the sign that the home has loaded.
        rule.waitForText("Показать 5 квартир")
        openMultiSearchBuilding()
        // The card's summary line shows that the chosen building's card has opened with its three
        // flats for sale.
        rule.waitForText("3 квартиры в продаже от 5\u00A0200\u00A0000 ₽")
        then(it)
    }

    /** Opens the card's one-room flats and then their filter sheet. */
    private fun openOneRoomFlatsFilters() {
        // The room-type row lies below the first screen, so it is scrolled into view before the
        // tap.
        rule.scrollListTo("1-комнатная")
        rule.onNodeWithText("1-комнатная").performClick()
        // The list header confirms the one-room list, with its single flat, before the filter
        // sheet is opened.
        rule.waitForText("Квартир: 1, от 7\u00A0400\u00A0000 ₽")
        rule.onNodeWithText("Фильтры").performClick()
        rule.waitForText("Показать")
    }

    /**
     * nextStartedActivity takes the most recent recorded intent and removes it. The tests use
     * peekNextStartedActivity first to wait without consuming it.
     */
    private fun nextActivity(): Intent = shadowOf(AppStart.context as Application).nextStartedActivity

    private fun openMultiSearchBuilding() {
        rule.onNodeWithText("Поиск по адресу").performClick()
        rule.waitForText("Дома")   // typing is ignored until the lists have loaded
        // The only node with a set-text action is the search field.
        rule.onNode(hasSetTextAction()).performTextInput("Север")
        rule.waitForText("Приморский пр., 10")
        // The building name appears in more than one node, and the last match is the one tapped.
        rule.onAllNodesWithText("Северная звезда").onLast().performClick()
        // The button label carries a count, so it is matched by substring.
        rule.onNodeWithText("Показать", substring = true).performClick()
    }

    @Test fun multiSearchOpensTheChosenBuildingsCard(): Unit = openCard {
        rule.scrollListTo("Кладовая")
        rule.onNodeWithText("от 7\u00A0400\u00A0000 ₽, 2027 г., 2 кв.").assertExists()
    }

    /** The card of the premises, from the search home's selection of complexes. */
    private fun openCommercialCard(then: () -> Unit) = AppStart.launchMain().use {
        rule.waitForText("Показать 5 квартир")
        rule.onNodeWithText("Подборка комплексов").performClick()
        // Four objects on the count button confirm the switch to the commercial selection before
        // the address search runs.
        rule.waitForText("Показать 4 объекта")
        // The finally block puts the flats search back even when then() fails, since the stored
        // type would otherwise carry into later tests.
        try {
            openMultiSearchBuilding()
            rule.waitForText("4 помещения в продаже")
            then()
        } finally {
            // the count stores the search type in the app's preferences, which outlive the test: back to flats, as a user
            // goes back, until the type is stored (after the count is shown)
            rule.onNodeWithText("Поиск").performClick()
            rule.onNodeWithText("Избранные комплексы").performClick()
            rule.waitForText("Показать 5 квартир")
            // The loop polls the preference until it reads 0, meaning the switch back has been
            // stored.
            rule.waitFor { SharedPreferencesHelper.getInstance(AppStart.context).getInt("KEY_CURRENT_SEARCH", -1) == 0 }
        }
    }

    @Test fun commercialSearchOpensTheBuildingsPremises(): Unit = openCommercialCard {
        rule.scrollListTo("ПСН №П-1")
        rule.onNodeWithText("15\u00A0000\u00A0000 ₽").assertExists()
        rule.onNodeWithText("ПСН №П-1", substring = true).performClick()
        rule.waitForText("Помещение 80,00 м²")
    }

    @Test fun aSortOfThePremisesShowsThemSortedAndAsksForNoFurtherPage() {
        // The route is wrapped before the card opens, so every query of every spaces search the
        // card makes is recorded.
        val asked = server.queriesTo("v1/search/spaces")
        // Collects the number between "№" and the first comma of each premises row, read from the
        // unmerged tree so that each text node is found. For example, a row "ПСН №21, …" gives
        // "21", and the results are joined with spaces.
        fun shown() = rule.onAllNodesWithText("ПСН №", true, useUnmergedTree = true).fetchSemanticsNodes()
            .joinToString(" ") { it.config[SemanticsProperties.Text][0].text.substringAfter("№").substringBefore(",") }
        openCommercialCard {
            rule.scrollListTo("ПСН №П-1") // the last premises row in view
            // Each sort option is paired with the order in which all four premises rows must
            // appear after it.
            for ((sort, rows) in listOf("По популярности" to "П-1 21 22 23", "По площади" to "21 22 23 П-1")) {
                rule.onNodeWithText("Сортировка").performClick()
                rule.waitForText(sort)
                rule.onNodeWithText(sort).performClick()
                // The visible rows must form a contiguous part of the expected order. For example,
                // "22 23 П-1" is accepted while the sort by area expects "21 22 23 П-1".
                rule.waitFor { shown().let { it.isNotEmpty() && it in rows } } // the sorted rows that the list kept in view
                // Scrolling to the last expected row brings the whole sorted list into view, so
                // the full order can then be compared.
                rule.scrollListTo("ПСН №" + rows.substringAfterLast(" "))
                rule.waitFor { shown() == rows }
            }
            // Every recorded search asked for page 1 only, so re-sorting the list requested no
            // further page.
            assertEquals(listOf("1"), asked.map { it["page"] }.distinct())
        }
    }

    @Test fun flatsOfABuildingAreNarrowedByTheAppliedFilters(): Unit = openCard {
        openOneRoomFlatsFilters()
        rule.onNodeWithText("2-комнатная").performClick()
        // Adding two-room flats to the one-room choice raises the sheet's count to two.
        rule.waitForText("Показать 2 квартиры")
        rule.onNodeWithText("Показать 2 квартиры").performClick()
        rule.waitForText("Квартир: 2, от 7\u00A0400\u00A0000 ₽")
        // Both the two-room flat and the one-room flat must appear in the narrowed list.
        rule.waitForText("2к №210")
        rule.onNodeWithText("1к №145", substring = true).assertExists()
    }

    @Test fun theFilterSheetsResetButtonClearsTheChosenRooms(): Unit = openCard {
        openOneRoomFlatsFilters()
        rule.onNodeWithText("2-комнатная").performClick()
        rule.waitForText("Показать 2 квартиры")
        rule.onNodeWithText("Сбросить").performClick()
        // After the reset, the count returns to all three of the building's flats.
        rule.waitForText("Показать 3 квартиры")
    }

    @Test fun aFirstPaymentOfTenDigitsInTheFilterSheetLeavesItOpen(): Unit = openCard {
        openOneRoomFlatsFilters()
        // the fields: price from and to, then the mortgage's first payment, which takes up to ten digits
        rule.onAllNodes(hasSetTextAction())[2].performTextInput("9999999999")
        // The sheet's button still being shown proves that the ten-digit input left the sheet
        // open.
        rule.waitForText("Показать")
    }

    @Test fun constructionProgressShowsTheMonthlyReports(): Unit = openCard {
        rule.tapMedia("Ход строительства")
        rule.waitForText("Ноябрь 2026")
        rule.onNodeWithText("Октябрь 2026").assertExists()
    }

    @Test fun panoramaOpensTheBuildingsPanoramaPage(): Unit = openCard {
        rule.tapMedia("Панорама")
        // The peek only waits until MainActivity has recorded a start request, leaving the intent
        // for nextActivity() to take.
        rule.waitFor { shadowOf(AppStart.context as Application).peekNextStartedActivity() != null }
        // Robolectric records started activities but does not run them, so the panorama activity
        // is built from the captured intent.
        val panorama = Robolectric.buildActivity(PanoramaActivity::class.java, nextActivity()).setup().get()
        assertEquals("Панорама", panorama.findViewById<TextView>(R.id.toolBarTitle).text.toString())
        assertEquals("Северная звезда", panorama.findViewById<TextView>(R.id.toolBarText).text.toString())
        // The shadow WebView keeps the last URL the activity loaded into the panorama view.
        assertEquals("https://pano.example/severnaya-zvezda", shadowOf(panorama.findViewById<WebView>(R.id.cardPanorama)).lastLoadedUrl)
    }

    @Test fun furnishingListsTheOptionsWithPrices(): Unit = openCard {
        rule.tapMedia("Меблировка")
        rule.waitForText("Кухня")
        rule.onNodeWithText("350\u00A0000", substring = true).assertExists()
    }

    @Test fun decorationOfTheCardShowsItsDescription(): Unit = openCard {
        rule.scrollListTo("Чистовая")
        rule.onNodeWithText("Чистовая").performClick()
        rule.waitForText("Полная отделка с сантехникой.")
    }

    @Test fun galleryKeyShowsTheDecorationsTextAndPictures(): Unit =
        AppStart.launchMain(MainActivity.makeIntentGalleryDecoration(AppStart.context, "2", "1", "Чистовая", "Северная звезда")).use {
            rule.waitForViewText(it, R.id.text, "Полная отделка с сантехникой.")
            it.onActivity { a ->
                assertEquals(2, a.findViewById<RecyclerView>(R.id.gallery).childCount)
                assertFalse(a.findViewById<TextView>(R.id.empty_list_title).isShown)
                assertEquals("Чистовая", a.findViewById<TextView>(R.id.tool_bar_title).text.toString())
            }
        }

    @Test fun leavingTheDecorationsGalleryBeforeItsFinishesComeKeepsTheAppRunning() {
        val release = CountDownLatch(1)
        // Every answer of the finishes route now waits until the latch is released, or a minute at
        // most.
        server.hold("getObjectFinish", release)
        AppStart.launchMain(MainActivity.makeIntentGalleryDecoration(AppStart.context, "2", "1", "Чистовая", "Северная звезда")).use {
            rule.waitForViewText(it, R.id.tool_bar_title, "Чистовая")
            // The toolbar's back arrow is tapped while the finishes request is still held.
            it.onActivity { a -> a.findViewById<View>(R.id.tool_bar_back).performClick() }
            // The flag is read only after onActivity returns, because that call runs its block on
            // the main thread and waits for it.
            rule.waitFor { var gone = false; it.onActivity { a -> gone = a.findViewById<View>(R.id.gallery) == null }; gone }
            // Released only after the gallery is gone, so the held answer arrives for a screen
            // that no longer exists.
            release.countDown()
            // The search home showing again means the app kept running after the late answer.
            rule.waitForText("Показать 5 квартир")
        }
    }

    @Test fun aGalleryWithAnEmptyFlatIdLoadsTheBuildingsFinishes(): Unit = AppStart.launchMain().use {
        it.onActivity { a ->
            a.supportFragmentManager.beginTransaction().add(android.R.id.content, GalleryFragment().apply {
                arguments = bundleOf("decoration_id" to "2", Building.ID_ATTRIBUTE to "1", Flat.ID_ATTRIBUTE to "")
            }).commitNow()
        }
        rule.waitForViewText(it, R.id.text, "Полная отделка с сантехникой.")
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) fun photoViewerLoadsTheOriginalOfTheTappedPicture() {
        val loaded = mutableListOf<String>()
        // Coil's global loader is replaced by one whose interceptor records the data of every
        // image request before passing it on.
        Coil.setImageLoader(ImageLoader.Builder(AppStart.context).components {
            add(Interceptor { chain -> loaded += chain.request.data.toString(); chain.proceed(chain.request) })
        }.build())
        openCard {
            // Tapping the complex's first photo opens the photo viewer.
            rule.onNodeWithContentDescription("Фото комплекса 1").performClick()
            // drawn as a device draws it: the painter asks for its picture once it knows its size
            rule.waitFor {
                it.onActivity { a -> a.window.decorView.let { v -> v.draw(Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888))) } }
                "https://img.example/orig/b1.jpg" in loaded
            }
        }
    }

    /**
     * The parking and storeroom tests share this path: open the category row, pick the place,
     * check its price, book it and confirm the dialog. The app must then start a dial intent for
     * the sales number.
     */
    private fun reserveByPhone(row: String, place: String, price: String, dialogText: String) = openCard {
        rule.scrollListTo(row)
        rule.onNodeWithText(row).performClick()
        rule.waitForText(place)
        rule.onNodeWithText(place, substring = true).performClick()
        rule.waitForText(price)
        rule.onNodeWithText("Бронь").performClick()
        rule.waitForText(dialogText)
        rule.onNodeWithText("Да").performClick()
        rule.waitFor { shadowOf(AppStart.context as Application).peekNextStartedActivity() != null }
        // The confirmed booking hands off to the phone app through a tel: URI.
        assertEquals("tel:+78120000000", nextActivity().data.toString())
    }

    @Test fun parkingPlaceOfTheBuildingIsReservedByPhone(): Unit =
        reserveByPhone("Машино-место", "№М-15", "1\u00A0500\u00A0000 ₽", "Машино-место № М-15")

    @Test fun storeroomOfTheBuildingIsReservedByPhone(): Unit =
        reserveByPhone("Кладовая", "№К-7", "450\u00A0000 ₽", "Кладовая № К-7")

    @Test fun siteLinkToTheFlatsOfABuildingOpensThemInTheApp() {
        // Providers are set up and the user is logged in without launching MainActivity, since the
        // link handler is the entry point here.
        AppStart.providers()
        AppStart.logIn()
        // The site's flats link for the building goes to the link handler as an ACTION_VIEW
        // intent.
        Robolectric.buildActivity(IntentForwardingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://bravilor.ru/severnaya-zvezda/flats"))).setup()
        rule.waitFor { shadowOf(AppStart.context as Application).peekNextStartedActivity() != null }
        val flats = nextActivity()
        assertEquals(MainActivity::class.java.name, flats.component?.className)
        // The handler turns the link into MainActivity with the flat-list screen key and building
        // id "1".
        assertEquals("FLAT_LIST", flats.getStringExtra("KEY_OPEN_SCREEN"))
        assertEquals("1", flats.getStringExtra("KEY_ID"))
    }
}
