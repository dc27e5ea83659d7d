/*
 * Drives the phone entry step of registration: it turns typed digits into an 11-character number
 * starting with 7, enables the continue button only when the number is complete and no countdown
 * is running, and submits the number to the registration repository. Both the timer flow started
 * in init and each phone edit recompute the button's enabled flag, each reading the other's
 * current value. A successful submission starts the timer and emits an action with phone and
 * token. Failures end in a toast or, for HTTP 403, the VPN dialog, and a non-null error is also
 * reported through the statistics use case.
 */
package ru.bravilor.presentation.auth.registration.phoneInput

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.data.registration.model.remote.response.RegistrationResult
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.registration.RegistrationRepository
import ru.bravilor.domain.timer.TimerRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class RegistrationPhoneInputViewModel(
    private val registrationRepository: RegistrationRepository,
    private val timerRepository: TimerRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<RegistrationPhoneInputViewModel.State, RegistrationPhoneInputViewModel.Action>() {

    data class State(
        val phone: InputState = InputState(),
        val timerText: String = "",
        val confirmButtonState: ButtonState = ButtonState(),
        val showVpnDialog: Boolean = false,
    ) {

        data class InputState(
            val text: String = "",
            val error: Boolean = false,
        )
    }

    sealed interface Action {
        class OpenSmsCodeScreen(val phone: String, val token: String) : Action
        class ShowToast(val message: String) : Action
        data object GoBack : Action
        data object ShowPolicy : Action
    }

    companion object {
        /**
         * The required length of the normalized number, including the leading 7, for example
         * "79991234567".
         */
        private const val PHONE_LENGTH = 11
    }

    init {
        setViewState(
            State(
                confirmButtonState = ButtonState(
                    text = resourcesProvider.getString(R.string.common_button_continue),
                    enabled = false,
                    loading = false,
                ),
                showVpnDialog = false,
            )
        )

        // Each emission rebuilds the button as a new ButtonState. A non-null, non-zero seconds
        // value fills timerText and disables the button. Null or 0 clears the text and leaves
        // enabling to the phone length. Because the button is replaced, loading is also reset to
        // false on every tick.
        timerRepository.getTimerAsFlow()
            .onEach { timerSeconds ->
                val shouldDisableInput = timerSeconds != null && timerSeconds != 0L
                setViewState {
                    copy(
                        timerText = if (shouldDisableInput)
                            resourcesProvider.getString(
                                R.string.auth_get_code_timer,
                                timerSeconds!!,
                            )
                        else "",

                        confirmButtonState = ButtonState(
                            text = resourcesProvider.getString(R.string.common_button_continue),
                            enabled = if (shouldDisableInput || viewState.phone.text.length != PHONE_LENGTH) false else true,
                            loading = false,
                        )
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun onPhoneChange(text: String) {
        // Normalize the number to start with the 7 country code
        var phoneNumber = text.removePrefix("+")
        // A leading 8 becomes 7, and any other first digit gets 7 prepended. For example,
        // "+89991234567" becomes "79991234567", and "9991234567" also becomes "79991234567". Empty
        // input stays empty.
        if (phoneNumber.isNotEmpty() && phoneNumber.first() == '8')
            phoneNumber = phoneNumber.replaceFirst('8', '7')
        else if (phoneNumber.isNotEmpty() && phoneNumber.first() != '7')
            phoneNumber = "7$phoneNumber"

        // The timer is read directly, so typing during a countdown keeps the button disabled even
        // when the number has 11 characters.
        val currentTimerValue = timerRepository.getCurrentTimerValue()
        val needEnableInputs = currentTimerValue == null || currentTimerValue == 0L

        setViewState {
            copy(
                phone = viewState.phone.copy(
                    text = phoneNumber,
                    error = false,
                ),
                confirmButtonState = viewState.confirmButtonState.copy(
                    enabled = phoneNumber.length == PHONE_LENGTH && needEnableInputs,
                )
            )
        }
    }

    fun onContinueClick() {
        Analytics.AnalyticsEvent.REGISTRATION_GET_CODE.track()
        // Loading is switched on before the request. The block below and handleError both switch
        // it off again.
        setViewState {
            copy(
                confirmButtonState = viewState.confirmButtonState.copy(
                    loading = true,
                ),
            )
        }
        // handleError is passed as the onError callback for this coroutine.
        launch(onError = ::handleError) {
            val response = registrationRepository.registration(viewState.phone.text)
            val error = response?.error
            val payload: RegistrationResult? = response?.result
            val token = payload?.token

            setViewState {
                copy(
                    confirmButtonState = viewState.confirmButtonState.copy(
                        loading = false,
                    ),
                )
            }

            // Success needs both a missing error and a present token. A null response or a null
            // token falls to the toast, which uses the server's error_message when there is one
            // and the generic unknown-error text otherwise.
            if (error == null && token != null) {
                // Starting the timer makes the init flow emit non-zero seconds, which disables the
                // button and shows the countdown until the timer reaches 0 or null.
                timerRepository.startTimer(true)
                sendAction(
                    Action.OpenSmsCodeScreen(
                        phone = viewState.phone.text,
                        token = token
                    )
                )
            } else {
                sendAction(
                    Action.ShowToast(
                        message = error?.error_message
                            ?: resourcesProvider.getString(R.string.common_unknown_error),
                    )
                )
            }
        }
    }

    /**
     * The button is disabled directly, since empty text can never reach PHONE_LENGTH.
     */
    fun onClearPhoneClick() {
        setViewState {
            copy(
                phone = viewState.phone.copy(text = "", error = false),
                confirmButtonState = viewState.confirmButtonState.copy(
                    enabled = false,
                ),
            )
        }
    }

    fun onPolicyClick() {
        sendAction(Action.ShowPolicy)
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onVpnDialogConfirm() {
        setViewState {
            copy(showVpnDialog = false)
        }
    }

    private fun handleError(throwable: Throwable?) {
        // HTTP 403 shows the VPN dialog instead of a toast
        if ((throwable as? HttpException)?.code() == 403) {
            setViewState {
                copy(
                    confirmButtonState = viewState.confirmButtonState.copy(
                        loading = false
                    ),
                    showVpnDialog = true
                )
            }
        } else {
            setViewState {
                copy(
                    confirmButtonState = viewState.confirmButtonState.copy(
                        loading = false
                    ),
                )
            }
            if (throwable != null)
                sendAction(Action.ShowToast(resourcesProvider.getString(R.string.common_unknown_error)))
        }

        // The error is reported in its own coroutine, only for a non-null throwable, and after the
        // UI state has been updated.
        if (throwable != null) launch { sendStatisticError() }
    }
}
