/*
 * Drives an SMS code confirmation screen: on creation it starts a resend countdown, resets state,
 * mirrors the timer flow into state and requests a code for params.id. Typed input is kept in
 * state, and continue submits it through the interactor, emitting OnSuccess or an error action.
 * Failures from launched work go through handleError, which records a statistic only for thrown
 * errors and always shows a common error message.
 */
package ru.bravilor.presentation.signdocs.sign

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.bravilor.R
import ru.bravilor.domain.cabinet.referral.SignDocumentsInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.timer.TimerRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.signdocs.SignDocumentType

class SmsConfirmViewModel(
    private val params: InitParams,
    private val interactor: SignDocumentsInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val timerRepository: TimerRepository,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<SmsConfirmViewModel.State, SmsConfirmViewModel.Action>() {

    init {
        sendSms()
    }

    /**
     * isTimerRunning stays null until the timer flow emits its first non-null value, and timer
     * holds formatted text only while the countdown is positive.
     */
    data class State(
        val code: String,
        val timer: String?,
        val isTimerRunning: Boolean?,
        val type: Type
    ) {
        sealed class Type {
            object Loading : Type()
            object Data : Type()
        }
    }

    data class InitParams(
        val id: Int,
        val documentType: SignDocumentType?
    )

    sealed interface Action {

        class ShowError(val message: String) : Action
        object ShowEmptyCode : Action
        object GoBack : Action
        object OnSuccess : Action
    }

    fun onBackTap() {
        sendAction(Action.GoBack)
    }

    fun onCodeInter(code: String) {
        viewState = viewState.copy(code = code)
    }

    fun onContinueClick() {
        // The onError lambda resets type to Data so the loading state does not remain after
        // sendConfirmCode throws.
        launch(onError = { viewState = viewState.copy(type = State.Type.Data); handleError(it) }) {
            // Checked before switching to Loading, so an empty code never reaches the interactor.
            if (viewState.code.isEmpty()) {
                sendAction(Action.ShowEmptyCode)
                return@launch
            }
            viewState = viewState.copy(type = State.Type.Loading)
            val response = interactor.sendConfirmCode(
                id = params.id,
                code = viewState.code
            )
            val isSuccess = response?.result
            val error = response?.error
            // A null response, a null or false result, or any non-null error all count as failure;
            // passing null shows the message without sending a statistic.
            if (isSuccess == null || !isSuccess || error != null) {
                handleError(null)
            } else {
                sendAction(Action.OnSuccess)
            }
            // Runs after both branches, so the screen leaves Loading on success and on a rejected
            // code.
            viewState = viewState.copy(type = State.Type.Data)
        }
    }

    fun onSendAgainClick() {
        sendSms()
    }

    private fun handleError(t: Throwable?) {
        launch {
            if (t != null) {
                sendStatisticError()
            }
            sendAction(
                Action.ShowError(resourcesProvider.getString(R.string.error_common))
            )
        }
    }

    private fun sendSms() {
        launch(onError = ::handleError) {
            timerRepository.startTimer(true)
            // The whole state is replaced, so a resend also clears any typed code.
            viewState = State(
                code = "",
                timer = null,
                isTimerRunning = null,
                type = State.Type.Data
            )
            // Collected in viewModelScope rather than awaited, so requestConfirmCode runs without
            // waiting for the timer to finish.
            timerRepository.getTimerAsFlow()
                .onEach { timer ->
                    if (timer != null) {
                        // For example, a value of 30 shows the formatted countdown text and marks
                        // it running, while 0 or less clears the text and marks it stopped.
                        viewState = if (timer > 0) {
                            viewState.copy(
                                timer = resourcesProvider.getString(R.string.restore_code_timer_text, timer),
                                isTimerRunning = true
                            )
                        } else {
                            viewState.copy(
                                timer = null,
                                isTimerRunning = false
                            )
                        }
                    }

                }
                .launchIn(viewModelScope)
            interactor.requestConfirmCode(params.id)
        }
    }
}
