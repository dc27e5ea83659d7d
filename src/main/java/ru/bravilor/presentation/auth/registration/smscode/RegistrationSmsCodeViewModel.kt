/*
 * Runs the SMS-code confirmation step of registration. It keeps the screen state, takes input from
 * typing or from an SMS-consent message, submits the code and reports each outcome as a one-off
 * Action. The init block starts the consent request and sets a state with a disabled confirm
 * button. It then follows the timer flow, so the resend link tracks the countdown while
 * viewModelScope lives. Typed and received codes both go through onCodeChange. onContinueClick
 * sends the code together with the token and mode from InitParams. Thrown failures and error
 * responses both reach handleError, which clears the button's loading flag.
 */
package ru.bravilor.presentation.auth.registration.smscode

import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.bravilor.R
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.registration.RegisterCodeMode
import ru.bravilor.domain.registration.RegistrationRepository
import ru.bravilor.domain.timer.TimerRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class RegistrationSmsCodeViewModel(
    private val initParams: InitParams,
    private val registrationRepository: RegistrationRepository,
    private val timerRepository: TimerRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val retrieverClient: SmsRetrieverClient,
) : BaseViewModel<RegistrationSmsCodeViewModel.State, RegistrationSmsCodeViewModel.Action>() {

    init {
        initSmsRetriever()

        // The state is set before the timer subscription starts, because its handler builds each
        // new state by copying viewState.
        setViewState(
            State(
                confirmButtonState = ButtonState(
                    text = resourcesProvider.getString(R.string.common_ready),
                    loading = false,
                    enabled = false
                )
            )
        )

        // While the countdown is running, the resend link is disabled and shows the remaining time
        timerRepository.getTimerAsFlow()
            .onEach { timer ->
                val active = timer != null && timer != 0L
                // Null and 0 both count as no countdown. For example, timer 30 gives the formatted
                // "again after" text and a disabled link, while 0 gives the plain text and an
                // enabled link.
                setViewState(
                    viewState.copy(
                        resendText = viewState.resendText.copy(
                            text = if (active) {
                                // Being active means timer is non-null here, so the !! cannot
                                // throw.
                                resourcesProvider.getString(R.string.registration_sms_get_code_again_after, timer!!)
                            } else {
                                resourcesProvider.getString(R.string.registration_sms_get_code_again)
                            },
                            enabled = active.not()
                        )
                    )
                )
            }
            .launchIn(viewModelScope)
    }

    private fun initSmsRetriever() {
        // This is called at start-up and again after each resend that succeeds, so a new message
        // can be offered to the user.
        retrieverClient.startSmsUserConsent("sms-sender.example")
    }

    /**
     * The defaults give empty text and disabled controls until init and the handlers fill them in.
     */
    data class State(
        val code: InputState = InputState(),
        val resendText: ResendTextState = ResendTextState(),
        val confirmButtonState: ButtonState = ButtonState(),
        val showSuccessDialog: Boolean = false,
    ) {

        /**
         * error is set only when the server rejects the code, and any edit or clear resets it to
         * false.
         */
        data class InputState(
            val text: String = "",
            val error: Boolean = false
        )

        data class ResendTextState(
            val text: String = "",
            val enabled: Boolean = false
        )
    }

    /**
     * Actions are one-off navigation and toast events sent through sendAction, separate from the
     * persistent State.
     */
    sealed interface Action {
        data object GoBack : Action
        class OpenUserDataScreen(val phone: String, val token: String) : Action
        class ShowToast(val message: String) : Action
        class ShowNeutralToast(val text: String) : Action
        data object OpenLogin : Action
        data object ShowPolicy : Action
        object ShowHelpDialog : Action
    }

    fun onMessageReceived(message: String) {

        // Keep only the digits of the received message
        val pin = StringBuilder()

        // Every digit in the message is joined together, including any digits outside the code, so
        // "Code 1234, valid 5 min" gives "12345".
        for (char in message) {
            if (char.isDigit()) pin.append(char)
        }

        // Going through onCodeChange clears the error flag and enables the button only when at
        // least one digit was found.
        onCodeChange(pin.toString())
    }

    fun onContinueClick() {
        track(Analytics.AnalyticsEvent.REGISTRATION_CONTINUE_CLICK)
        // loading is set to true before the request, and every branch below sets it back to false.
        setViewState(
            viewState.copy(
                confirmButtonState = viewState.confirmButtonState.copy(loading = true)
            )
        )
        launch(onError = ::handleError) {
            val response = registrationRepository.registerCode(
                token = initParams.token,
                code = viewState.code.text,
                mode = initParams.mode
            )
            // A null response or a null result counts as false.
            val success = response?.result ?: false
            // An error field wins over result. handleError(null) only resets loading and shows no
            // toast, so the toast is sent here.
            if (response?.error != null) {
                handleError(null)
                sendAction(Action.ShowToast(resourcesProvider.getString(R.string.common_something_wrong)))
                setViewState(
                    viewState.copy(
                        confirmButtonState = viewState.confirmButtonState.copy(loading = false)
                    )
                )
            } else if (success) {
                // ModeNew moves on to user data. ModeUpdate shows a success dialog, whose confirm
                // leads to onSuccessDialogConfirm.
                when (initParams.mode) {
                    is RegisterCodeMode.ModeNew -> {
                        sendAction(Action.OpenUserDataScreen(initParams.phone, initParams.token))
                        setViewState(
                            viewState.copy(
                                confirmButtonState = viewState.confirmButtonState.copy(loading = false)
                            )
                        )
                    }

                    is RegisterCodeMode.ModeUpdate -> {
                        setViewState(
                            viewState.copy(
                                confirmButtonState = viewState.confirmButtonState.copy(loading = false),
                                showSuccessDialog = true
                            )
                        )
                    }
                }
            } else {
                // A false result with no error means the code was rejected, so the input is marked
                // as wrong.
                setViewState(
                    viewState.copy(
                        code = viewState.code.copy(
                            error = true
                        ),
                        confirmButtonState = viewState.confirmButtonState.copy(loading = false)
                    )
                )
            }
        }
    }

    fun handleRequireCallResult(text: String) {
        sendAction(Action.ShowNeutralToast(text))
    }

    fun onSuccessDialogConfirm() {
        // The phone is stored before navigating, so it is saved before the Login screen opens.
        registrationRepository.storeRegistrationNumber(initParams.phone)
        sendAction(Action.OpenLogin)
    }

    fun onCodeChange(text: String) {
        setViewState(
            viewState.copy(
                code = viewState.code.copy(
                    text = text,
                    error = false
                ),
                confirmButtonState = viewState.confirmButtonState.copy(enabled = text.isNotBlank())
            )
        )
    }

    fun onClearCodeClick() {
        setViewState(
            viewState.copy(
                code = viewState.code.copy(
                    text = "",
                    error = false
                ),
                confirmButtonState = viewState.confirmButtonState.copy(enabled = false)
            )
        )
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onNotReceiveCodecLick() {
        sendAction(Action.ShowHelpDialog)
    }

    fun onResendCodeClick() {
        launch(onError = ::handleError) {
            track(Analytics.AnalyticsEvent.REGISTRATION_GET_CODE_AGAIN_CLICK)
            // The timer is restarted before the request, so the link is disabled at once. If the
            // request fails, the timer is destroyed.
            timerRepository.startTimer(reInit = true)
            val response = registrationRepository.regSendCodeAgain(token = initParams.token, phone = initParams.phone)
            val success = response?.result
            val error = response?.error
            // A response passes when result is not false and no error is reported.
            if (success != false && error == null) {
                initSmsRetriever()
            } else {
                handleError(null)
                sendAction(Action.ShowToast(resourcesProvider.getString(R.string.common_something_wrong)))
                timerRepository.destroyTimer()
            }
        }
    }

    /**
     * A thrown error resets loading, shows the generic toast and reports statistics. With null,
     * only loading is reset.
     */
    private fun handleError(throwable: Throwable?) {
        setViewState(
            viewState.copy(
                confirmButtonState = viewState.confirmButtonState.copy(loading = false)
            )
        )
        throwable?.let { sendAction(Action.ShowToast(resourcesProvider.getString(R.string.common_something_wrong))) }
        throwable?.let { launch { sendStatisticError() } }
    }

    fun onPolicyClick() {
        sendAction(Action.ShowPolicy)
    }

    /**
     * Supplied when the screen opens. The token and mode are used for code checks, and the phone
     * is used for resend and storage.
     */
    data class InitParams(val phone: String, val token: String, val mode: RegisterCodeMode)

}
