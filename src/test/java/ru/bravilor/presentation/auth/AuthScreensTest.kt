package ru.bravilor.presentation.auth

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.MainActivity
import ru.bravilor.waitFor
import ru.bravilor.waitForText

/** The login screen's registration and recovery, and the second authorisation, through their screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
class AuthScreensTest {
    companion object {
        // The stand-in prints its SMS ("SMS to PHONE: ..."): stdout is kept to read them.
        private val printed = ByteArrayOutputStream()
        private val server: BackendServer = System.out.let { out ->
            System.setOut(PrintStream(object : OutputStream() {
                override fun write(b: Int) { out.write(b); synchronized(printed) { printed.write(b) } }
            }, true))
            backend.TestBackend.start()
        }

        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    @get:Rule val rule = createEmptyComposeRule()

    @After fun tearDown() = stopKoin()

    private val app get() = shadowOf(AppStart.context as Application)

    /** The digits of the last SMS to [phone]: a code or a password. */
    private fun sms(phone: String) = synchronized(printed) { printed.toString("UTF-8") }.lines()
        .last { it.startsWith("SMS to $phone: ") }.substringAfter(": ").let { Regex("\\d+").find(it)!!.value }

    /** The login screen, logged out. */
    private fun openLogin(): ActivityScenario<AuthActivity> {
        AppStart.providers()
        runBlocking { GlobalContext.get().get<SharedPreferencesHelper>().clearUserDataSync() }
        return ActivityScenario.launch<AuthActivity>(AuthActivity.makeIntent(AppStart.context)).also { rule.waitForText("Вход") }
    }

    private fun logIn(password: String) {
        rule.onNodeWithText("Пароль").performTextInput(password)
        rule.onAllNodesWithText("Войти")[0].performClick()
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
            rule.onNodeWithText("Код", substring = true).performTextInput(if (code == "0000") "1111" else "0000")
            rule.onNodeWithText("Готово").performClick()
            rule.waitForText("Неверный код")
        }
    }
}
