/*
 * Opens flat and building cards through MainActivity's screen-key intents against a BackendServer
 * shared by the class. It checks the seeded flat's card, reserving commercial premises by phone,
 * adding flats to the cart from both the list and the card, and the recently viewed list. Each
 * launch sits in `use`, so its scenario is closed before the next launch in the same test. Server
 * state carries from one launch to the next, which the cart and viewed tests rely on. Koin is
 * stopped after every test.
 */
package ru.bravilor.presentation.flat

import android.app.Application
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.BackendServer
import com.google.android.material.tabs.TabLayout
import ru.bravilor.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.presentation.MainActivity
import ru.bravilor.scrollListTo
import ru.bravilor.waitFor
import ru.bravilor.waitForText

/** The flat card's jobs from the screen keys and the building card, with seed.json's flats. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
class FlatScreensTest {
    companion object {
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @get:Rule val rule = createEmptyComposeRule()

    @After fun tearDown() { stopKoin() }

    /**
     * Key "1002" with false opens the card of seeded flat 1002. Its title, price, summary line and
     * complex name must all be shown.
     */
    @Test fun flatKeyOpensTheSeededFlat(): Unit = AppStart.launchMain(MainActivity.makeIntentFlat(AppStart.context, "1002", false)).use {
        rule.waitForText("1-комнатная 38,20 м²")
        rule.onNodeWithText("7\u00A0400\u00A0000 ₽").assertExists()
        rule.onNodeWithText("1к, 38,20 м², 9 из 17 этаж").assertExists()
        rule.onAllNodesWithText("Северная звезда").onFirst().assertExists()
    }

    @Test fun commercialPremisesAreReservedByPhone(): Unit = AppStart.launchMain(MainActivity.makeIntentFlat(AppStart.context, "2001", true)).use {
        rule.waitForText("15\u00A0000\u00A0000 ₽")
        // The booking button is below the fold, so scrollListTo brings it into view before the
        // click.
        rule.scrollListTo("Бронь")
        rule.onNodeWithText("Бронь").performClick()
        rule.waitForText("Забронируйте по телефону")
        rule.onNodeWithText("Помещение свободного назначения № П-1").assertExists()
        // More than one node carries "Позвонить", and the last one is clicked.
        rule.onAllNodesWithText("Позвонить").onLast().performClick()
        // The call is an activity start that Robolectric's shadow application records. peek waits
        // without taking it, and nextStartedActivity then takes it for the check.
        rule.waitFor { shadowOf(AppStart.context as Application).peekNextStartedActivity() != null }
        assertEquals("tel:+78120000000", shadowOf(AppStart.context as Application).nextStartedActivity.data.toString())
    }

    @Test fun heartsOnTheListAndTheCardPutTheFlatsInTheCart() {
        AppStart.launchMain(MainActivity.makeIntentBuilding(AppStart.context, "1", false)).use {
            rule.waitForText("Все квартиры")
            rule.onNodeWithText("Все квартиры").performClick()
            rule.waitForText("1к №145")
            // Index 1 picks the second heart in the list.
            rule.onAllNodesWithText("Добавить в корзину")[1].performClick()
            rule.waitForText("Квартира добавлена в избранное")
            // The row's text holds more than "2к №210", so the match is by substring.
            rule.onNodeWithText("2к №210", substring = true).performClick()
            rule.waitForText("2-комнатная 56,00 м²")
            // The card's cart button is found as a clickable node next to the share icon; onLast
            // takes the last of these.
            rule.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("Поделиться"))).onLast().performClick()
            rule.waitForText("Добавлено в избранное")
        }
        // A fresh launch of "my objects" must list both flats, so the cart outlives the previous
        // scenario.
        AppStart.launchMain(MainActivity.makeIntentMyObjects(AppStart.context)).use {
            rule.waitForText("№145")
            rule.onNodeWithText("№210", substring = true).assertExists()
        }
    }

    @Test fun viewedCardsAreListedAsRecentlyViewed() {
        // Opening a building card and then a flat card records both as viewed.
        AppStart.launchMain(MainActivity.makeIntentBuilding(AppStart.context, "3", false)).use { rule.waitForText("Хамовники 9") }
        AppStart.launchMain(MainActivity.makeIntentFlat(AppStart.context, "1005", false)).use { rule.waitForText("2-комнатная 61,00 м²") }
        AppStart.launchMain(MainActivity.makeIntentMyObjects(AppStart.context)).use {
            // The tab strip is a View TabLayout, not Compose, so the test polls the activity until
            // it has been inflated.
            rule.waitFor { var tabs: TabLayout? = null; it.onActivity { a -> tabs = a.findViewById(R.id.tablayout) }; tabs != null }
            // Tab index 4 is the fifth tab, the viewed one. It is clicked through its view.
            it.onActivity { a -> a.findViewById<TabLayout>(R.id.tablayout).getTabAt(4)!!.view.performClick() }
            rule.waitForText("Хамовники 9")
            // Switches the viewed list from buildings to flats.
            rule.onNodeWithText("Квартиры").performClick()
            rule.waitForText("2к №12, 61,00 м², 2 из 24 этаж")
            rule.onNodeWithText("21\u00A0000\u00A0000 ₽").assertExists()
        }
    }
}
