/*
 * Drives the login screen: it holds the screen State, turns user input into state changes, and
 * emits one-shot Actions for navigation and toasts. On creation it builds the initial button
 * texts, keeps the phone field and recovery button in sync with the registration number and timer
 * flows, and sends RequestSign. A login click validates phone and password and calls
 * authRepository.auth. On success it stores the token and user in prefs, reports metrics, offers
 * to save the password through CredentialManager and navigates. Network failures go to
 * handleLoadingError, which stops the spinner and may show the VPN dialog.
 */
package ru.bravilor.presentation.auth.login

import android.content.Context
import androidx.credentials.CreatePasswordRequest
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPasswordOption
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.metrics.MetricsRepository
import ru.bravilor.domain.registration.RegistrationRepository
import ru.bravilor.domain.timer.TimerRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.auth.login.model.AuthInfo
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams

/**
 * When confirmParams is present, a successful login opens the reservation with it instead of the
 * main screen.
 */
class LoginViewModel internal constructor(
    private val confirmParams: ConfirmParams?,
    private val authRepository: AuthRepository,
    private val metricsRepository: MetricsRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val registrationRepository: RegistrationRepository,
    private val resourcesProvider: ResourcesProvider,
    private val timerRepository: TimerRepository,
    private val prefs: SharedPreferencesHelper,
    private val credentialManager: CredentialManager
) : BaseViewModel<LoginViewModel.State, LoginViewModel.Action>() {

    companion object {
        /**
         * Length of a complete number including the leading 7, for example 79161234567.
         * onLoginClick requires exactly this length, and onRecoveryClick checks the same value as
         * a literal.
         */
        private const val PHONE_LENGTH = 11
    }

    /**
     * Runs getContent once per ViewModel, so the flows are collected for the whole viewModelScope
     * lifetime.
     */
    init {
        getContent()
    }

    private fun getContent() {
        // The initial state must be set before combine starts, because each emission copies
        // viewState.
        viewState = State(
            loginButtonState = ButtonState(
                text = resourcesProvider.getString(R.string.enter)
            ),
            recoveryButtonState = State.RecoveryButtonState(
                text = resourcesProvider.getString(R.string.restore_access)
            )
        )
        // The lambda runs whenever either flow emits, once both have emitted at least once. A
        // non-empty registration number is copied into the field and the stored value is replaced
        // by an empty string, so later emissions take the else branch and keep whatever the user
        // typed.
        combine(
            registrationRepository.getRegistrationNumberAsFlow(),
            timerRepository.getTimerAsFlow()
        ) { number, time ->

            val isTimerActive = time?.let { it != 0L } == true
            val phone = if(!number.isNullOrEmpty()) {
                registrationRepository.storeRegistrationNumber("")
                number
            } else viewState.ui.number.text
            // isTimerActive is false for a null or zero timer. For time = 30 the recovery button
            // shows continue_restore formatted with 30 and stays disabled until the timer reaches
            // 0.
            viewState = viewState.copy(
                ui = viewState.ui.copy(
                    number = viewState.ui.number.copy(
                        text = phone,
                        isError = false
                    )
                ),
                recoveryButtonState = viewState.recoveryButtonState.copy(
                    text = if (isTimerActive) {
                        resourcesProvider.getString(R.string.continue_restore, time)
                    } else {
                        resourcesProvider.getString(R.string.restore_access)
                    },
                    enabled = !isTimerActive
                )
            )
        }.launchIn(viewModelScope)

        // Sent once at creation, after the flows are launched.
        sendAction(Action.RequestSign)
    }

    /**
     * Receives errors raised in the onLoginClick coroutine. A non-HTTP error gives a null status
     * code, which is tracked as the string null.
     */
    private fun handleLoadingError(error: Throwable?) {
        val exception = (error as? HttpException)
        val statusCode = exception?.code()
        trackError(
            Analytics.AnalyticsEvent.AUTH_ERROR_EVENT,
            statusCode.toString()
        )
        if (statusCode != 403) {
            viewState = viewState.copy(
                loginButtonState = viewState.loginButtonState.copy(
                    loading = false
                )
            )
        } else {
            // Only HTTP 403 opens the VPN dialog. Both branches stop the login button spinner.
            viewState = viewState.copy(
                loginButtonState = viewState.loginButtonState.copy(
                    loading = false
                ),
                showVpnDialog = true
            )
        }
        // The statistic error is sent in a separate coroutine, and only when an error object is
        // present.
        error?.let {
            launch {
                sendStatisticError.invoke()
            }
        }
    }

    /**
     * Only a PasswordCredential fills the form; any other credential type leaves the state
     * unchanged. Non-digits are stripped from the id, so +7 (916) 123-45-67 becomes 79161234567.
     * The id does not pass through onPhoneChange, so an id starting with 8 keeps its 8.
     */
    private fun handleSignIn(result: GetCredentialResponse) {
        when (val credential = result.credential) {
            is PasswordCredential -> {
                val id = credential.id.filter {
                    it.isDigit()
                }
                val pass = credential.password

                viewState = viewState.copy(
                    ui = viewState.ui.copy(
                        number = viewState.ui.number.copy(
                            text = id,
                            isError = false
                        ),
                        password = viewState.ui.password.copy(
                            text = pass,
                            isError = false
                        )
                    )
                )
            }
        }
    }

    /**
     * Offers to save the number and password just used in the credential manager.
     * CreateCredentialException is caught, so the login flow still goes on to navigation.
     */
    private suspend fun registerPassword(context: Context, username: String, password: String) {
        try {
            val response = credentialManager.createCredential(
                context = context,
                request = CreatePasswordRequest(username, password)
            ) as CreatePasswordResponse

        } catch (e: CreateCredentialException) {

        }
    }

    /**
     * Chooses the screen that opens after a successful login.
     */
    private fun resolveNextScreen() {
        if (confirmParams != null) {
            sendAction(Action.OpenReservation(confirmParams))
        } else {
            sendAction(Action.OpenMain)
        }
    }

    /**
     * runCatching keeps a metrics failure from reaching handleLoadingError and blocking
     * navigation.
     */
    private suspend fun setMetrics() {
        runCatching {
            metricsRepository.setMetrics(userId = "")
        }
    }

    /**
     * Requests a saved password credential and, on success, fills the phone and password fields
     * through handleSignIn. A GetCredentialException leaves the form as it is.
     */
    fun getCredentials(context: Context) {
        val googleIdOption: GetPasswordOption = GetPasswordOption()

        val getCredRequest: GetCredentialRequest = GetCredentialRequest(listOf(googleIdOption))

        launch {
            try {
                val result = credentialManager.getCredential(
                    context = context,
                    request = getCredRequest
                )
                handleSignIn(result)
            } catch (e: GetCredentialException) {

            }
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    /**
     * Clears only the phone text and its error flag; the password field is kept.
     */
    fun onClearPhoneClick() {
        viewState = viewState.copy(
            ui = viewState.ui.copy(
                number = viewState.ui.number.copy(
                    text = "",
                    isError = false
                )
            )
        )
    }

    /**
     * An SMS code is put into the password field, which also clears its error.
     */
    fun onCodeRecoverySms(message: String) {
        onPasswordChange(message)
    }

    /**
     * Exceptions thrown inside the block are passed to handleLoadingError.
     */
    fun onLoginClick(context: Context){
        launch(
            onError = ::handleLoadingError
        ) {
            track(Analytics.AnalyticsEvent.ENTER_BUTTON_CLICK)
            val number = viewState.ui.number.text
            val isPhoneComplete = number.length == PHONE_LENGTH
            val password = viewState.ui.password.text
            val isPasswordValidated = password.isNotBlank()
            // Both fields are flagged in one update. For example, number 7916123 (7 digits) with
            // password abc marks only the phone as wrong; a toast is shown and no request is sent.
            if (!isPhoneComplete || !isPasswordValidated) {
                viewState = viewState.copy(
                    ui = viewState.ui.copy(
                        number = viewState.ui.number.copy(
                            isError = !isPhoneComplete
                        ),
                        password = viewState.ui.password.copy(
                            isError = !isPasswordValidated
                        )
                    )
                )
                sendAction(
                    Action.ShowToast(resourcesProvider.getString(R.string.incorrect_input))
                )
                return@launch
            }
            // The spinner is turned on only after validation passes, right before the request.
            viewState = viewState.copy(
                loginButtonState = viewState.loginButtonState.copy(
                    loading = true
                )
            )
            val result = authRepository.auth(
                number,
                password
            )
            val token = result?.result
            val errorDetails = result?.error
            // A null or empty token, or any error object, counts as failure even if the other
            // value looks fine. The server's error_message is shown when given, otherwise the
            // default string, and the spinner is stopped.
            if (token.isNullOrEmpty() || errorDetails != null) {
                track(Analytics.AnalyticsEvent.BAD_LOGIN)
                sendAction(
                    Action.ShowToast(
                        message = errorDetails?.error_message ?: resourcesProvider.getString(
                            R.string.wrong_number_password
                        )
                    )
                )
                viewState = viewState.copy(
                    loginButtonState = viewState.loginButtonState.copy(
                        loading = false
                    )
                )
                return@launch
            }
            // On success these suspend calls run in sequence in this coroutine. Session data is
            // saved, metrics are sent and the password save is offered, and only then is the next
            // screen opened.
            track(Analytics.AnalyticsEvent.AUTH_SUCCESS_EVENT)
            prefs.setRegisterToken(token)
            prefs.setLastAuthTimestamp()
            prefs.setCurrentUser(number)
            setMetrics()
            registerPassword(
                context = context,
                username = number,
                password = password
            )
            resolveNextScreen()
        }
    }

    fun onPasswordChange(text: String){
        viewState = viewState.copy(
            ui = viewState.ui.copy(
                password = viewState.ui.password.copy(
                    text = text,
                    isError = false
                )
            )
        )
    }

    // Normalizes the number so that it starts with the 7 country code
    fun onPhoneChange(text: String){
        // Only one leading plus is removed. For example, +89161234567 becomes 79161234567,
        // 9161234567 becomes 79161234567, and an empty string stays empty with no 7 added.
        val clean = text.removePrefix("+")
        val correctText = when {
            clean.isNotEmpty() && clean.first() == '8' -> clean.replaceFirst('8', '7')
            clean.isNotEmpty() && clean.first() != '7' -> "7$clean"
            else -> clean
        }
        viewState = viewState.copy(
            ui = viewState.ui.copy(
                number = viewState.ui.number.copy(
                    text = correctText,
                    isError = false
                )
            )
        )
    }

    fun onRecoveryClick(){
        track(Analytics.AnalyticsEvent.FORGOT_PASSWORD_CLICK)
        // A complete 11-character number is passed to recovery. A shorter or longer one opens
        // recovery with an empty number.
        if (viewState.ui.number.text.length == 11) {
            sendAction(Action.OpenRecovery(viewState.ui.number.text))
        } else {
            sendAction(Action.OpenRecovery(""))
        }
    }

    fun onRegisterClick(){
        // The navigation action is sent before the analytics event.
        sendAction(Action.OpenRegistration)
        track(Analytics.AnalyticsEvent.REGISTRATION_BUTTON_CLICK)
    }

    fun onSkipClick(){
        // The navigation action is sent before the analytics event.
        sendAction(Action.SkipLogin)
        track(Analytics.AnalyticsEvent.SKIP_LOGIN_CLICK)
    }

    /**
     * Dismissing only hides the dialog.
     */
    fun onVpnDialogConfirm(){
        viewState = viewState.copy(
            showVpnDialog = false
        )
    }

    /**
     * One-shot events for the screen. OpenRecovery, ShowToast and OpenReservation carry data; the
     * rest are singletons.
     */
    sealed interface Action {
        data object OpenMain : Action
        data object RequestSign : Action
        data object OpenRegistration : Action
        data object GoBack : Action
        data object SkipLogin : Action

        class OpenRecovery(val number: String) : Action
        class ShowToast(val message: String) : Action
        class OpenReservation(val confirmParams: ConfirmParams): Action
    }

    /**
     * showVpnDialog is set only by a 403 in handleLoadingError and is cleared by
     * onVpnDialogConfirm.
     */
    data class State(
        val ui: AuthInfo = AuthInfo(),
        val loginButtonState: ButtonState = ButtonState(),
        val recoveryButtonState: RecoveryButtonState = RecoveryButtonState(),
        val showVpnDialog: Boolean = false
    ) {
        /**
         * enabled is false while the recovery timer is running, as set in getContent.
         */
        data class RecoveryButtonState(
            val text: String = "",
            val enabled: Boolean = true
        )
    }
}
