/*
 * Screen logic for choosing why a deposit is returned. The chosen reason is kept as a tag string
 * in the state, set by onReasonSelected. onContinueClick compares that tag with three reason
 * strings: the first two emit navigation actions carrying the deposit id, and the third sends the
 * concession request through the interactor. While that request runs, the state shows Loading, and
 * a failure replaces it with a common error.
 */
package ru.bravilor.presentation.returndeposit.mode1.reason

import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ReturnDepositReasonViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<ReturnDepositReasonViewModel.State, ReturnDepositReasonViewModel.Action>() {

    init {
        // The empty tag matches none of the reason strings, so onContinueClick does nothing until
        // onReasonSelected sets a tag.
        viewState = State(
            State.Type.Data,
            ""
        )
    }

    sealed interface Action {
        class OpenReturnByDeal(val depositId: Int) : Action
        class OpenReturnByMortgageReject(val depositId: Int) : Action
        object OpenReturnByAssignRefusalSuccess : Action
        object GoBack : Action
    }

    data class InitParams(
        val depositId: Int
    )

    data class State(
        val type: Type,
        val checkedTag: String
    ) {
        sealed class Type {
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()

            object Loading : Type()
            object Data : Type()
        }
    }

    /**
     * The current checkedTag is carried over, so the user's selection is still there after the
     * error state is shown.
     */
    private fun getCommonError(): State =
        State(
            State.Type.Error(
                title = resourcesProvider.getString(R.string.common_error),
                subtitle = resourcesProvider.getString(R.string.common_error_subtitle),
                buttonText = resourcesProvider.getString(R.string.common_error_button),
                imageRes = R.drawable.ic_error_500
            ),
            viewState.checkedTag
        )

    private fun handleLoadingError() {
        // Statistics are sent in their own coroutine, so the error state is set right away without
        // waiting for that call.
        launch { sendStatisticError.invoke() }
        viewState = getCommonError()
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onContinueClick() {
        // Tags are compared with localized resource strings, so onReasonSelected must receive
        // exactly those strings for any branch to match.
        when (viewState.checkedTag) {
            resourcesProvider.getString(R.string.return_deposit_reason_1) -> {
                sendAction(Action.OpenReturnByDeal(initParams.depositId))
            }
            resourcesProvider.getString(R.string.return_deposit_reason_2) -> {
                sendAction(Action.OpenReturnByMortgageReject(initParams.depositId))
            }
            resourcesProvider.getString(R.string.return_deposit_reason_3) -> {
                sendAssignmentRefusal()
            }
            else -> {}
        }
    }

    private fun sendAssignmentRefusal() {
        launch(
            onError = { handleLoadingError() }
        ) {
            viewState = viewState.copy(type = State.Type.Loading)
            val response = returnDepositInteractor.sendReturnConcession(initParams.depositId)
            val result = response?.result
            val error = response?.error

            // A null response, a missing result or any error all lead to the common error. Only a
            // true result with no error moves on.
            if (result == null || error != null) {
                handleLoadingError()
            } else {
                if (result) {
                    // Data is restored before navigating, so the screen is not left in Loading if
                    // the user comes back to it.
                    viewState = viewState.copy(type = State.Type.Data)
                    sendAction(Action.OpenReturnByAssignRefusalSuccess)
                } else {
                    handleLoadingError()
                }
            }

        }
    }

    fun onReasonSelected(tag: String) {
        viewState = viewState.copy(checkedTag = tag)
    }

}
