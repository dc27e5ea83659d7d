package ru.bravilor.presentation.auth

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.io.PrintStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.*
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
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.domain.registration.RegisterCodeMode
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.auth.login.LoginViewModel.Action as Login
import ru.bravilor.presentation.auth.recovery.RecoveryViewModel
import ru.bravilor.presentation.auth.registration.phoneInput.RegistrationPhoneInputViewModel
import ru.bravilor.presentation.auth.registration.smscode.RegistrationSmsCodeViewModel
import ru.bravilor.presentation.auth.registration.userdata.RegistrationUserDataViewModel
import ru.bravilor.presentation.auth.secondauth.SecondAuthViewModel
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

/** Login, registration, password recovery and second auth through the app's view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AuthJobsTest {
    companion object {
        // The stand-in prints its SMS ("SMS to PHONE: ..."): stdout is kept to read them.
        private val printed = ByteArrayOutputStream()
        private val server: BackendServer = System.out.let { out ->
            System.setOut(PrintStream(object : OutputStream() {
                override fun write(b: Int) { out.write(b); synchronized(printed) { printed.write(b) } }
            }, true))
            backend.TestBackend.start()
        }
        private const val PHONE = "79990001122"
        private var password = "secret12" // the recovery test changes it

        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val koin get() = GlobalContext.get()
    private val collectors = CoroutineScope(Dispatchers.Unconfined)

    @After fun tearDown() { collectors.cancel(); stopKoin() }

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (runCatching(done).getOrNull() != true && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    private fun <A : Any> BaseViewModel<*, A>.actions() = mutableListOf<A>().also { list -> collectors.launch { viewActions.collect { list += it } } }

    /** The code in the last SMS to the phone, as RegisterSmsRetriever takes it: its first digits. */
    private fun sms(phone: String) = synchronized(printed) { printed.toString("UTF-8") }.lines()
        .last { it.startsWith("SMS to $phone: ") }.substringAfter(": ").let { Regex("\\d+").find(it)!!.value }

    private fun loginVm() = koin.get<LoginViewModel> { parametersOf(null) }.let { it to it.actions() }

    /** Taps "log in": null when the main screen opens, else the toast's message. */
    private fun logIn(vm: LoginViewModel, actions: List<Login>, pass: String? = null): String? {
        fun answers() = actions.filter { it is Login.OpenMain || it is Login.ShowToast }
        val before = answers().size
        pass?.let(vm::onPasswordChange)
        vm.onLoginClick(context)
        await { answers().size > before }
        val answer = answers().drop(before).firstOrNull()
        return if (answer == Login.OpenMain) null else (answer as? Login.ShowToast)?.message ?: "no answer"
    }

    @Test fun loginStoresTheTokenAndAWrongPasswordGivesTheError() {
        val (vm, actions) = loginVm()
        vm.onPhoneChange("89990001122")
        assertEquals("Неверный телефон или пароль", logIn(vm, actions, "wrong"))
        assertTrue("login can be tried again", vm.viewState.loginButtonState.run { enabled && !loading })

        assertNull(logIn(vm, actions, password))
        assertEquals(PHONE, koin.get<SharedPreferencesHelper>().getCurrentUser())
        // The stored token is the server's session: the user's data comes with it.
        assertEquals(PHONE, runBlocking { koin.get<UserDataRepository>().getUser().result?.phone })
    }

    @Test fun registrationGoesFromPhoneThroughSmsCodeToUserDataAndRefusesAWrongCode() {
        val phoneVm: RegistrationPhoneInputViewModel = koin.get()
        val phoneActions = phoneVm.actions()
        phoneVm.onPhoneChange("89115550077")
        phoneVm.onContinueClick()
        await { phoneActions.isNotEmpty() }
        val open = phoneActions.single() as RegistrationPhoneInputViewModel.Action.OpenSmsCodeScreen

        val codeVm: RegistrationSmsCodeViewModel = koin.get {
            parametersOf(RegistrationSmsCodeViewModel.InitParams(open.phone, open.token, RegisterCodeMode.ModeNew()))
        }
        val codeActions = codeVm.actions()
        val code = sms(open.phone)
        codeVm.onCodeChange(if (code == "0000") "1111" else "0000")
        codeVm.onContinueClick()
        await { codeActions.isNotEmpty() }
        assertTrue(codeActions.single() is RegistrationSmsCodeViewModel.Action.ShowToast)
        codeVm.onCodeChange(code)
        codeVm.onContinueClick()
        await { codeActions.size > 1 }
        val next = codeActions.last() as RegistrationSmsCodeViewModel.Action.OpenUserDataScreen

        val dataVm: RegistrationUserDataViewModel = koin.get { parametersOf(RegistrationUserDataViewModel.InitParams(next.phone, next.token)) }
        dataVm.onSurnameChange("Сидорова")
        dataVm.onNameChange("Анна")
        dataVm.onPatronymicChange("Игоревна")
        dataVm.onEmailChange("anna@example.org")
        dataVm.onDateOfBirthChange(631152000000L)
        assertTrue(dataVm.viewState.confirmButtonState.enabled)
        dataVm.onContinueClick()
        await { dataVm.viewState.showSuccessDialog }
        dataVm.onSuccessDialogConfirm()

        // The login screen gets the new number; the password from the SMS logs the new user in.
        val (login, loginActions) = loginVm()
        await { login.viewState.ui.number.text == next.phone }
        assertNull(logIn(login, loginActions, sms(next.phone)))
    }

    @Test fun recoverySendsANewPasswordBySmsThatLogsIn() {
        val vm: RecoveryViewModel = koin.get { parametersOf("") }
        val actions = vm.actions()
        for (c in "89990001122") vm.onPhoneChange(vm.viewState.number.text + c) // typed digit by digit
        assertEquals(PHONE, vm.viewState.number.text)
        vm.onRecoveryClick()
        await { RecoveryViewModel.Action.GoBack in actions }
        assertEquals("Пароль успешно восстановлен", actions.filterIsInstance<RecoveryViewModel.Action.ShowToast>().single().message)

        val (login, loginActions) = loginVm()
        login.onPhoneChange(PHONE)
        val old = password
        password = sms(PHONE)
        assertEquals("Неверный телефон или пароль", logIn(login, loginActions, old))
        login.onCodeRecoverySms(password)
        assertNull(logIn(login, loginActions))
    }

    @Test fun secondAuthRefusesAWrongSurnameThenAcceptsTheConsentAndSavesTheEmail() {
        val (login, loginActions) = loginVm()
        login.onPhoneChange(PHONE)
        assertNull(logIn(login, loginActions, password))

        val vm: SecondAuthViewModel = koin.get()
        val actions = vm.actions()
        await { vm.viewState.sopdText.isNotEmpty() }
        vm.onNameChanged("Сидоров")
        vm.onEmailChanged("petrov@example.org")
        vm.onConfirmClick()
        await { vm.viewState.type is SecondAuthViewModel.State.Type.IncorrectDataError }
        vm.getData()
        await { vm.viewState.type == SecondAuthViewModel.State.Type.Data }
        vm.onNameChanged("Петров")
        vm.onEmailChanged("petrov@example.org")
        vm.onConfirmClick()
        await { actions.isNotEmpty() }
        assertTrue(actions.single() is SecondAuthViewModel.Action.SuccessSecondAuth)
        assertEquals("petrov@example.org", runBlocking { koin.get<UserDataRepository>().getUser().result?.email })
    }
}
