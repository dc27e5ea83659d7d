/*
 * Drives an SMS-code confirmation screen for the pledge agreement of one deposit. On creation it
 * sets an empty, disabled state and requests an SMS, then relays the SmsConfirmTimer countdown to
 * the screen as UpdateTimer actions. Typed codes update the state, and continuing submits the
 * current code, which leads to either a success action or a code error.
 */
package ru.bravilor.presentation.returndeposit.mode9.smsconfirm

import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.returndeposit.SmsConfirmTimer

class ReturnDepositPledgeAgreementConfirmViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ReturnDepositPledgeAgreementConfirmViewModel.State, ReturnDepositPledgeAgreementConfirmViewModel.Action>() {

    data class State(
        val type: Type
    ) {
        sealed class Type {
            data class Data(
                val code: String,
                val isButtonEnabled: Boolean
            ) : Type()
        }
    }

    sealed interface Action {
        object OpenSuccessScreen : Action
        object GoBack : Action

        class UpdateTimer(val isTimerActive: Boolean, val timerText: String) : Action

        class ShowCodeError(val message: String) : Action
    }

    data class InitParams(
        val depositId: Int
    )

    /**
     * Refers to SmsConfirmTimer itself rather than creating an instance, so the countdown it
     * exposes is not owned by this view model.
     */
    private val timerHolder = SmsConfirmTimer

    init {
        viewState = State(
            type = State.Type.Data(
                code = "",
                isButtonEnabled = false
            )
        )

        requestSms()
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onCodeEntered(code: String) {
        // The cast relies on Data being the only Type shown; any non-empty code, even "1", enables
        // the button.
        viewState = viewState.copy(
            type = (viewState.type as State.Type.Data).copy(
                code = code,
                isButtonEnabled = code.isNotEmpty()
            )
        )
    }

    fun onContinueClick() {
        launch(
            onError = {
                sendAction(Action.ShowCodeError(""))
            }
        ) {
            val response = returnDepositInteractor.returnDepositAcceptCodePledgeAgreement(
                depositId = initParams.depositId,
                code = (viewState.type as State.Type.Data).code
            )

            // A null response counts as failure, so success needs result true and no error object.
            val result = response?.result ?: false
            val error = response?.error

            if (result && error == null) {
                sendAction(Action.OpenSuccessScreen)
            } else {
                sendAction(Action.ShowCodeError(error?.error_message.orEmpty()))
            }
        }
    }

    fun requestSms() {
        launch(
            onError = { handleLoadingError() }
        ) {
            try {
                returnDepositInteractor.sendReturnDepositCodePledgeAgreement(
                    depositId = initParams.depositId
                )
            } catch (e: Throwable) {
                // A failed send still starts the resend timer
            }

            timerHolder.setUpSmsTimer(true)

            // Resetting here clears a previously typed code whenever an SMS is requested again.
            viewState = viewState.copy(
                type = State.Type.Data(
                    code = "",
                    isButtonEnabled = false
                )
            )

            // Collecting suspends this coroutine for as long as the flow emits; a null value
            // counts as 0, so the timer is inactive, while 30 gives an active timer.
            timerHolder.smsCountDownTime.collect { smsCountDownTime ->
                sendAction(
                    Action.UpdateTimer(
                        isTimerActive = (smsCountDownTime ?: 0L) > 0,
                        timerText = resourcesProvider.getString(
                            R.string.return_auction_sms_canresend_after_seconds_timer,
                            smsCountDownTime ?: 0L
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs when requestSms fails outside the guarded send, such as during timer setup or
     * collection.
     */
    private fun handleLoadingError() {
        launch {
            sendStatisticError()
        }
    }
}
