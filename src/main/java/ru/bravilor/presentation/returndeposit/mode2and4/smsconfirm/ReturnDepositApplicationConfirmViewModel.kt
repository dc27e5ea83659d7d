/*
 * Drives an SMS-code confirmation screen for returning a deposit. Creating the view model resets
 * the state to an empty code with the button disabled, then requests an SMS and starts a countdown
 * whose ticks go to the screen as timer actions. Typed input updates the code in state. Continue
 * sends that code with the deposit id and, depending on the reply, opens the success screen or
 * shows an error.
 */
package ru.bravilor.presentation.returndeposit.mode2and4.smsconfirm

import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.returndeposit.SmsConfirmTimer

class ReturnDepositApplicationConfirmViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    val resourcesProvider: ResourcesProvider
) : BaseViewModel<ReturnDepositApplicationConfirmViewModel.State, ReturnDepositApplicationConfirmViewModel.Action>() {

    private val timerHolder = SmsConfirmTimer

    /**
     * Calls requestSms only after the initial state is set, because requestSms copies viewState.
     */
    init {
        viewState = State(State.Type.Data("", false))
        requestSms()
    }

    /**
     * Only requestSms reaches this, for errors that escape its own catch; the statistic is sent in
     * a separate coroutine.
     */
    private fun handleLoadingError() {
        launch {
            sendStatisticError()
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    /**
     * The cast holds because Data is the only Type subclass. An empty code disables the button.
     */
    fun onCodeEntered(code: String) {
        viewState = viewState.copy(
            type = (viewState.type as State.Type.Data).copy(code = code, isButtonEnabled = code.isNotEmpty())
        )
    }

    fun onContinueClick() {
        launch(
            onError = {
                sendAction(Action.ShowCodeError(""))
            }
        ) {
            val viewDepositState = (viewState.type as State.Type.Data)
            val code = viewDepositState.code
            val request = returnDepositInteractor.returnDepositAcceptCodeApplication(initParams.depositId, code)
            // Success needs both a true result and no error; a null reply counts as failure.
            if (request?.result == true && request.error == null) {
                sendAction(Action.OpenSuccessScreen)
            } else {
                // Falls back to an empty message when the reply or its error text is missing.
                sendAction(Action.ShowCodeError(request?.error?.error_message ?: ""))
            }
        }
    }

    fun requestSms() {
        launch(
            onError = {
                handleLoadingError()
            }
        ) {
            try {
                returnDepositInteractor.sendReturnDepositCodeApplication(initParams.depositId)
            } catch (e: Throwable) {
                // a failed request still starts the countdown
            }
            timerHolder.setUpSmsTimer(true)
            viewState = viewState.copy(type = State.Type.Data("", false))
            // Collecting keeps this coroutine alive for as long as the timer flow emits.
            timerHolder.smsCountDownTime.collect { seconds ->
                val secs = seconds ?: 0L
                // A null tick becomes 0, so the timer is inactive; 30 gives an active timer
                // showing 30.
                val isTimerActive = secs > 0L
                sendAction(Action.UpdateTimer(isTimerActive, resourcesProvider.getString(R.string.registration_retry_sms_countdown, secs)))
            }
        }
    }

    data class InitParams(val depositId: Int)

    data class State(val type: Type) {

        sealed class Type {
            data class Data(val code: String, val isButtonEnabled: Boolean) : Type()
        }
    }

    sealed interface Action {
        class ShowCodeError(val message: String) : Action

        object OpenSuccessScreen : Action

        object GoBack : Action
        class UpdateTimer(val isTimerActive: Boolean, val timerText: String) : Action
    }
}
