/*
 * Runs a password recovery screen that takes a phone number. Each user event replaces the
 * immutable State with a modified copy, and one-off Actions (a toast or back navigation) are sent
 * for the screen to handle. Typed input is normalized at once. A recovery click checks the length,
 * shows loading and calls the repository, then either reports success or clears loading and shows
 * the error. Exceptions thrown by that call go to handleLoadingError, where an HTTP 403 sets a
 * dialog flag that onVpnDialogConfirm clears.
 */
package ru.bravilor.presentation.auth.recovery

import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.timer.TimerRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class RecoveryViewModel(
    private val initNumber: String,
    private val authRepository: AuthRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val timerRepository: TimerRepository,
    private val retrieverClient: SmsRetrieverClient
) : BaseViewModel<RecoveryViewModel.State, RecoveryViewModel.Action>() {

    companion object {
        /**
         * Minimum length of the normalized text, which includes the leading 7, so "79991234567"
         * passes and "7999123456" does not.
         */
        private const val PHONE_LENGTH = 11
    }

    /**
     * getContent sets viewState here so that every handler's viewState.copy works on a real state
     * from the start.
     */
    init {
        getContent()
    }

    private fun getContent() {
        viewState = State(
            number = State.InputState(text = initNumber),
            recoveryButtonState = ButtonState(resourcesProvider.getString(R.string.lk_recovery_button)),
        )
    }

    private fun handleLoadingError(error: Throwable?) {
        // Only an HttpException carries a status code, so any other throwable, or null, just stops
        // the loading state.
        val statusCode = (error as? HttpException)?.code()
        if (statusCode != null && statusCode == 403) {
            viewState = viewState.copy(recoveryButtonState = viewState.recoveryButtonState.copy(loading = false), showVpnDialog = true)
        } else {
            viewState = viewState.copy(recoveryButtonState = viewState.recoveryButtonState.copy(loading = false))
        }
        // The statistic is sent for every non-null error, including a 403.
        if (error != null) {
            launch { sendStatisticError() }
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onClearPhoneClick() {
        viewState = viewState.copy(
                number = viewState.number.copy(
                    text = "",
                    error = false
                )
            )
    }


    fun onCloseClick() {
        onBackPressed()
    }

    fun onPhoneChange(text: String) {
        var newText = text.removePrefix("+")

        // For example, "+89991234567" becomes "79991234567" and "999" becomes "7999", while empty
        // text stays empty and a leading 7 is kept.
        if (newText.isNotEmpty() && newText.first() == '8') {
            newText = newText.replaceFirst('8', '7')
        } else if (newText.isNotEmpty() && newText.first() != '7') {
            newText = "7$newText"
        }

        viewState = viewState.copy(
            number = viewState.number.copy(
                text = newText,
                error = false
            )
        )
    }

    fun onRecoveryClick() {
        launch(
            onError = ::handleLoadingError,
            block = {
                track(Analytics.AnalyticsEvent.GET_NEW_PASSWORD_CLICK)
                if (viewState.number.text.length < PHONE_LENGTH) {
                    // If the number is too short, the field is flagged and the click returns
                    // without a request and without touching loading.
                    viewState = viewState.copy(
                        number = viewState.number.copy(
                            error = true
                        )
                    )
                    return@launch
                } else {
                    // Loading is cleared in the failure branch below or in handleLoadingError if
                    // the call throws; on success it stays on.
                    viewState = viewState.copy(recoveryButtonState = viewState.recoveryButtonState.copy(loading = true))
                    val response = authRepository.passwordReset(viewState.number.text)
                    // A null response or a result that is not a Boolean counts as failure.
                    val result = (response?.result as? Boolean?) ?: false
                    val error = response?.error
                    // Success needs both a true result and no error object.
                    if (result && error == null) {
                        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.lk_recover_password_successful)))
                        sendAction(Action.GoBack)

                        timerRepository.startTimer(true)

                        //auto fetch sms code
                        retrieverClient.startSmsUserConsent("pn.ru")
                    } else {
                        // The server's message is shown when there is one; otherwise a generic
                        // string is used.
                        sendAction(Action.ShowToast(error?.error_message ?: resourcesProvider.getString(R.string.something_went_wrong)))
                        viewState = viewState.copy(recoveryButtonState = viewState.recoveryButtonState.copy(loading = false))
                    }
                }
            }
        )
    }

    fun onVpnDialogConfirm() {
        viewState = viewState.copy(showVpnDialog = false)
    }

    data class State(
        val number: InputState = InputState(),
        val recoveryButtonState: ButtonState = ButtonState(),
        val showVpnDialog: Boolean = false
    ) {
        data class InputState(
            val text: String = "",
            val error: Boolean = false
        )
    }

    /**
     * Actions are one-off events for the screen, kept apart from the persistent State.
     */
    sealed interface Action {
        data object GoBack : Action
        class ShowToast(val message: String) : Action
    }

}
