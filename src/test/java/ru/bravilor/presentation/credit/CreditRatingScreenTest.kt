/*
 * Drives the credit rating tab of MainActivity under Robolectric against a BackendServer that is
 * started once for the class and stopped after all its tests. Each test opens the tab and taps
 * "Узнать". It then waits for "Петров", a sign that the form has been filled from the profile, and
 * types the remaining fields through `type` before sending. Koin is stopped after every test. Two
 * tests remove the seeded user's "credit" entry from the server first, so the form is offered
 * whatever an earlier test sent.
 */
package ru.bravilor.presentation.credit

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.text.AnnotatedString
import backend.BackendServer
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.presentation.MainActivity
import ru.bravilor.waitForText

/** The credit rating tab: the application, filled in from the profile, and the rating the stand-in makes of it, with the term in months. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
class CreditRatingScreenTest {
    companion object {
        /**
         * All tests in the class share this server, so an application one test sends is still
         * there for the tests that run after it.
         */
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Stops Koin's global context, so the next test's launch does not find the previous test's
     * definitions.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * Types into the editable field that carries the given label, scrolling to it first.
     */
    private fun type(label: String, text: String) {
        // hasText matches a field's label as well as its content, so the label picks the field,
        // and hasSetTextAction keeps the match to editable nodes.
        val field = hasSetTextAction() and hasText(label)
        // The form scrolls, and the field may lie below the visible area. onNode fails if more
        // than one scrollable node matches, so the screen must have exactly one.
        rule.onNode(hasScrollAction()).performScrollToNode(field)
        rule.onNode(field).performTextInput(text)
    }

    @Test
    fun theApplicationSentFromTheRatingTabIsRatedWithTheMaximumSumAndTerm() {
        // The intent opens MainActivity directly on the credit rating tab.
        AppStart.launchMain(MainActivity.makeIntentCreditRating(AppStart.context))
        // The button appears only after the tab has loaded, so the test waits for it before
        // clicking.
        rule.waitForText("Узнать")
        rule.onNodeWithText("Узнать").performClick()
        rule.waitForText("Петров")
        type("ИНН", "780212345678")
        type("СНИЛС", "12345678901")
        type("Подтверждённый доход", "300000")
        // The send button sits below the fields and has to be scrolled into view before it can be
        // clicked.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Отправить"))
        rule.onNodeWithText("Отправить").performClick()
        // These two texts are the server's answer: a high rating and a term of 240 months.
        rule.waitForText("Кредитный потенциал высокий")
        rule.waitForText("240 месяцев")
    }

    /** The stand-in forgets the seeded user's application, so the tab offers the first one whatever ran before. */
    @Suppress("UNCHECKED_CAST")
    private fun forgetApplication() = (BackendServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(server) as List<JsonObject>)
        .first { it.get("phone").asString == AppStart.PHONE }.remove("credit")

    @Test
    fun theBirthDateClearIconEmptiesAPartlyTypedDate() {
        // Clears the seeded user's application so that the first application is offered, whatever
        // order the tests run in.
        forgetApplication()
        AppStart.launchMain(MainActivity.makeIntentCreditRating(AppStart.context)).use {
            rule.waitForText("Узнать")
            rule.onNodeWithText("Узнать").performClick()
            rule.waitForText("Петров")
            val field = hasSetTextAction() and hasText("Дата рождения")
            // The clear icon is the clickable node inside the date field; hasAnyAncestor ties it
            // to this field and to no other.
            val clear = hasClickAction() and hasAnyAncestor(field)
            rule.onNode(hasScrollAction()).performScrollToNode(field)
            rule.onNode(clear).performClick() // the date from the profile
            // "0101" is only part of a date, so the second click must empty a half-typed value and
            // not just the profile's date.
            rule.onNode(field).performTextInput("0101")
            rule.onNode(clear).performClick()
            // Checking EditableText against "" shows that the field holds nothing at all.
            rule.onNode(field).assert(SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("")))
        }
    }

    @Test
    fun anIncomeWithKopecksIsSent() {
        forgetApplication()
        try {
            AppStart.launchMain(MainActivity.makeIntentCreditRating(AppStart.context)).use {
                rule.waitForText("Узнать")
                rule.onNodeWithText("Узнать").performClick()
                rule.waitForText("Петров")
                type("ИНН", "780212345678")
                type("СНИЛС", "12345678901")
                // The income has a fractional part. The test passes only if the server accepts the
                // application and returns the high rating.
                type("Подтверждённый доход", "150000.50")
                rule.onNode(hasScrollAction()).performScrollToNode(hasText("Отправить"))
                rule.onNodeWithText("Отправить").performClick()
                rule.waitForText("Кредитный потенциал высокий")
            }
        } finally {
            // Clearing again in finally leaves later tests with no application, whether or not
            // this test passed.
            forgetApplication()
        }
    }
}
