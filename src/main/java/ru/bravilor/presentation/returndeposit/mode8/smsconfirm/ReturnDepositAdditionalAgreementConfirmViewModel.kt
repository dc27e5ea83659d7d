/*
 * Drives the SMS confirmation step for an additional agreement on returning a deposit.
 * Construction sets an empty code with a disabled button, then requests an SMS. requestSms
 * restarts the shared timer and streams its countdown as UpdateTimer actions. onCodeEntered keeps
 * the code and button in step, and onContinueClick submits the code for initParams.depositId,
 * emitting OpenSuccessScreen or ShowCodeError.
 */
package ru.bravilor.presentation.returndeposit.mode8.smsconfirm

import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.returndeposit.SmsConfirmTimer

class ReturnDepositAdditionalAgreementConfirmViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ReturnDepositAdditionalAgreementConfirmViewModel.State, ReturnDepositAdditionalAgreementConfirmViewModel.Action>() {

    /**
     * Refers to the SmsConfirmTimer object itself, so its countdown state is not created per view
     * model.
     */
    private val timerHolder = SmsConfirmTimer

    data class State(val type: Type) {

        sealed class Type {
            data class Data(
                val code: String,
                val isButtonEnabled: Boolean
            ) : Type()
        }
    }

    sealed interface Action {
        object OpenSuccessScreen : Action
        class ShowCodeError(val message: String) : Action
        class UpdateTimer(val isTimerActive: Boolean, val timerText: String) : Action
        object GoBack : Action
    }

    data class InitParams(
        val depositId: Int
    )

    init {
        /**
         * The state must be set before requestSms runs, because later code copies it and casts its
         * type.
         */
        viewState = State(type = State.Type.Data(code = "", isButtonEnabled = false))
        requestSms()
    }

    private fun handleLoadingError() {
        launch {
            sendStatisticError()
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onCodeEntered(code: String) {
        // The cast holds because Data is the only Type subclass; any non-empty code, even "1",
        // enables the button.
        viewState = viewState.copy(
            type = (viewState.type as State.Type.Data).copy(code = code, isButtonEnabled = code.isNotEmpty())
        )
    }

    fun onContinueClick() {
        launch(onError = {
            sendAction(Action.ShowCodeError(""))
        }) {
            val code = (viewState.type as State.Type.Data).code

            val response = returnDepositInteractor.returnDepositAcceptCodeAgreement(
                depositId = initParams.depositId,
                code = code
            )
            val error = response?.error
            // Success needs result to be exactly true and no error; a null response falls to the
            // else branch with an empty message.
            if (response?.result == true && error == null) {
                sendAction(Action.OpenSuccessScreen)
            } else {
                sendAction(Action.ShowCodeError(error?.error_message ?: ""))
            }
        }
    }

    fun requestSms() {
        launch(onError = {
            handleLoadingError()
        }) {
            // A failed send still starts the resend timer
            runCatching {
                // runCatching swallows a failure here, so the launch onError handler does not run
                // for a failed send.
                returnDepositInteractor.sendReturnDepositCodeAgreement(initParams.depositId)
            }

            timerHolder.setUpSmsTimer(reinit = true)

            // Clears any code entered earlier, so a new SMS needs fresh input before the button
            // enables again.
            viewState = viewState.copy(
                type = State.Type.Data(
                    code = "",
                    isButtonEnabled = false
                )
            )

            // The collection keeps this coroutine running while the flow emits; a null time counts
            // as 0, so the timer shows inactive, while 30 gives an active timer with 30 in the
            // text.
            timerHolder.smsCountDownTime.collect { time ->
                sendAction(
                    Action.UpdateTimer(
                        isTimerActive = (time ?: 0L) > 0L,
                        timerText = resourcesProvider.getString(
                            R.string.phone_number_resend_code,
                            time ?: 0L
                        )
                    )
                )
            }
        }
    }
}
