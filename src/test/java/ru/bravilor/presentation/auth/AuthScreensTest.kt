/*
 * Drives the login activity's flows through Compose and Robolectric against TestBackend:
 * registration with an SMS code, password recovery, the second authorisation that asks for
 * personal data, and a deep link that needs login. The server reports its SMS only on stdout, so
 * the companion wraps System.out before starting the server and copies every byte into a buffer
 * that sms() reads back. Each test builds the Koin graph through AppStart.providers() and clears
 * stored user data so it starts logged out. tearDown stops Koin so the next test can start it
 * again. Navigation is checked through the shadow application's record of started activities.
 */
package ru.bravilor.presentation.auth

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.info.InfoActivity
import ru.bravilor.presentation.intents.IntentForwardingActivity
import ru.bravilor.waitFor
import ru.bravilor.waitForText

/** The login screen's registration and recovery, the second authorisation and the page that asks a logged-out link to log in, through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
class AuthScreensTest {
    companion object {
        // The stand-in prints its SMS ("SMS to PHONE: ..."): stdout is kept to read them.
        private val printed = ByteArrayOutputStream()
        /**
         * System.out is replaced before TestBackend.start, so everything the server prints already
         * passes through the copy. The original stream still receives every byte.
         */
        private val server: BackendServer = System.out.let { out ->
            System.setOut(PrintStream(object : OutputStream() {
                // The buffer is written under its own lock because the server's threads write
                // while the test thread reads it in sms().
                override fun write(b: Int) { out.write(b); synchronized(printed) { printed.write(b) } }
            }, true))
            backend.TestBackend.start()
        }

        /**
         * One server serves the whole class and stops after its last test.
         */
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @get:Rule val rule = createEmptyComposeRule()

    /**
     * AppStart.providers starts Koin in every test, and Koin refuses a second start while a
     * context exists, so it is stopped after each test.
     */
    @After fun tearDown() = stopKoin()

    /**
     * This is a getter, so it reads the application anew on each use. It gives access to the
     * intents of activities started from the screens.
     */
    private val app get() = shadowOf(AppStart.context as Application)

    /** The digits of the last SMS to [phone]: a code or a password. */
    private fun sms(phone: String) = synchronized(printed) { printed.toString("UTF-8") }.lines()
        .last { it.startsWith("SMS to $phone: ") }.substringAfter(": ").let { Regex("\\d+").find(it)!!.value }

    /** The login screen, logged out. */
    private fun openLogin(): ActivityScenario<AuthActivity> {
        // The Koin graph must exist before the preferences helper is fetched from it.
        AppStart.providers()
        // Clears the stored user synchronously, so the screen opens logged out even after an
        // earlier test logged in.
        runBlocking { GlobalContext.get().get<SharedPreferencesHelper>().clearUserDataSync() }
        // Returns only once the title "Вход" shows, so callers can use the screen's fields at
        // once.
        return ActivityScenario.launch<AuthActivity>(AuthActivity.makeIntent(AppStart.context)).also { rule.waitForText("Вход") }
    }

    private fun logIn(password: String) {
        rule.onNodeWithText("Пароль").performTextInput(password)
        // More than one node carries this text; the first one is clicked.
        rule.onAllNodesWithText("Войти")[0].performClick()
        // Login counts as done only when MainActivity is the next started activity. Peeking leaves
        // the intent in the queue.
        rule.waitFor { app.peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
    }

    @Test fun registrationTakesTheSmsCodeAfterAWrongOneAndItsPasswordLogsIn() {
        openLogin().use {
            rule.onNodeWithText("Зарегистрироваться").performClick()
            rule.waitForText("Введите номер телефона")
            rule.onNodeWithText("Телефон").performTextInput("79115550077")
            rule.onNodeWithText("Продолжить").performClick()
            rule.waitForText("Код из СМС")
            val code = sms("79115550077")
            // Types a code sure to differ from the real one, so the refusal path runs first. For
            // example, if the SMS code is 0000, 1111 is typed; otherwise 0000 is typed.
            rule.onNode(hasSetTextAction()).performTextInput(if (code == "0000") "1111" else "0000")
            rule.onNodeWithText("Готово").performClick()
            rule.waitForText("Неверный код")
            // The field is cleared first, otherwise the real code would be appended to the wrong
            // one.
            rule.onNode(hasSetTextAction()).performTextClearance()
            rule.onNode(hasSetTextAction()).performTextInput(code)
            rule.onNodeWithText("Готово").performClick()

            // The patronymic field marks the personal-data form after the code step.
            rule.waitForText("Отчество")
            rule.onNodeWithText("Фамилия").performTextInput("Сидорова")
            rule.onNodeWithText("Имя").performTextInput("Анна")
            rule.onNodeWithText("Отчество").performTextInput("Игоревна")
            // The date is typed as eight digits with no separators.
            rule.onNodeWithText("Дата рождения").performTextInput("01011990")
            // Matched as the editable node with this text, then scrolled into view because the
            // form is taller than the screen.
            rule.onNode(hasSetTextAction() and hasText("Электронная почта")).performScrollTo().performTextInput("anna@example.org")
            rule.onNodeWithText("Продолжить").performScrollTo().performClick()
            rule.waitForText("Готово!")
            rule.onNodeWithText("ОК").performClick()
            // the login screen has the new number; the password from the SMS logs in
            rule.waitForText("Вход")
            // sms() takes the last matching line, so this time it reads the password that
            // registration sent, not the earlier code.
            logIn(sms("79115550077"))
        }
    }

    @Test fun aFavoritesLinkLoggedOutAsksToLogInAndItsButtonOpensTheLogin() {
        AppStart.providers()
        runBlocking { GlobalContext.get().get<SharedPreferencesHelper>().clearUserDataSync() }
        // IntentForwardingActivity only starts another activity. Robolectric records that intent
        // instead of launching it.
        Robolectric.buildActivity(IntentForwardingActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://bravilor.ru/favorites"))).setup()
        // nextStartedActivity takes the recorded intent out of the queue, and InfoActivity is
        // built from it by hand.
        val info = Robolectric.buildActivity(InfoActivity::class.java, app.nextStartedActivity).setup().get()
        // Runs the work that the activity posted, so the empty-state views hold their final texts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Пожалуйста, войдите", info.findViewById<TextView>(R.id.emptyListTitle).text.toString())
        // the base screen's bottom sheet stays hidden below the screen
        assertFalse(info.findViewById<View>(R.id.bottomSheetWrap).getGlobalVisibleRect(Rect()))
        // The empty state's button must lead to the login activity.
        info.findViewById<View>(R.id.emptyListReset).performClick()
        assertEquals(AuthActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    /** Runs frames by hand until [done]: under Robolectric the recovery sheet never lets Compose go idle. */
    private fun frames(done: () -> Boolean) {
        // Twenty seconds in all before the check fails.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // With autoAdvance off, the Compose clock moves one frame per round. Then the main
            // looper is drained so callbacks posted in that frame run.
            rule.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep lets network replies on other threads arrive between frames.
            Thread.sleep(10)
        }
    }

    @Test fun recoveryGetsThePhoneTypedOnTheLoginScreenAndItsSmsPasswordLogsIn() {
        openLogin().use {
            rule.onNodeWithText("Телефон").performTextInput(AppStart.PHONE)
            // Automatic advancing is switched off before the click that opens the sheet, so
            // frames() drives the clock from here on.
            rule.mainClock.autoAdvance = false
            rule.onNodeWithText("Восстановить доступ").performClick()
            frames { rule.onAllNodesWithText("Восстановление доступа").fetchSemanticsNodes().isNotEmpty() }
            rule.onAllNodesWithText("+7 999 000 11 22").assertCountEquals(2) // the login's field and the sheet's
            rule.onNodeWithText("Восстановить").performClick()
            // First the success toast, then the sheet closing: both come from the same recovery
            // answer.
            frames { ShadowToast.getTextOfLatestToast() == "Пароль успешно восстановлен" }
            frames { rule.onAllNodesWithText("Восстановление доступа").fetchSemanticsNodes().isEmpty() }
            // Turned back on because logIn waits through rule.waitFor, which needs the clock to
            // advance by itself.
            rule.mainClock.autoAdvance = true
            logIn(sms(AppStart.PHONE))
        }
    }

    @Test fun secondAuthRefusesAnotherSurnameAndAcceptsTheOneOnFile() {
        // Fills and submits the confirmation form that MainActivity shows after logging in with
        // this account.
        fun confirm(surname: String) {
            rule.waitForText("Подтвердите данные")
            rule.onNodeWithText("Фамилия").performTextInput(surname)
            rule.onNodeWithText("Электронная почта").performTextInput("olga@example.org")
            rule.onNodeWithText("ОК").performClick()
        }
        AppStart.providers()
        // Stores a session for this account directly, without going through the login screens.
        AppStart.logIn("79990003344", "secret34")
        ActivityScenario.launch(MainActivity::class.java).use {
            // A surname other than the one on file is refused by the server and the screen shows
            // an error.
            confirm("Иванова")
            rule.waitForText("Не удалось сохранить данные")
            // Back from the error leads to the login activity.
            rule.onNodeWithText("Назад").performClick()
            rule.waitFor { app.peekNextStartedActivity()?.component?.className == AuthActivity::class.java.name }
        }
        // Logs in again because the refused attempt ended at the login activity.
        AppStart.logIn("79990003344", "secret34")
        ActivityScenario.launch(MainActivity::class.java).use {
            confirm("Смирнова")
            // "Показать" appears on the main screen once the confirmation is accepted.
            rule.waitForText("Показать")
            val user = runBlocking { GlobalContext.get().get<UserDataRepository>().getUser().result!! }
            // After confirmation the server reports status 1 and keeps the email that was typed.
            assertEquals(1, user.status)
            assertEquals("olga@example.org", user.email)
        }
    }
}
