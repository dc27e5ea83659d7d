/*
 * Asks the interactor to add a deposit return for the given deposit and turns the mode in the
 * reply into a one-shot navigation action, or else shows a common error screen. Loading starts
 * from init. State only ever holds Loading or Error, while screen changes go out through
 * sendAction. A thrown error, a reply with an error, a null reply or result, or a null mode all
 * report a statistic error and set the error state.
 */
package ru.bravilor.presentation.returndeposit

import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ReturnDepositViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ReturnDepositViewModel.State, ReturnDepositViewModel.Action>() {

    init {
        loadReturnDepositType()
    }

    /**
     * Builds a fresh Error state from string resources on each call.
     */
    private fun getCommonError() = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.something_gone_wrong),
            subtitle = resourcesProvider.getString(R.string.unable_to_load_data),
            buttonText = resourcesProvider.getString(R.string.try_again),
            imageRes = R.drawable.error_state_icon
        )
    )

    private fun handleLoadingError() {
        // The report runs in its own coroutine, so the error state is set without waiting for it.
        launch { sendStatisticError.invoke() }
        setViewState(getCommonError())
    }

    // Modes without a matching screen are ignored.
    private fun handleReturnDepositMode(mode: Int) {
        // Each branch passes the same depositId from initParams, so the next screen works on the
        // deposit loaded here.
        when (mode) {
            MODE_1 -> sendAction(Action.OpenReturnReasonSelection(initParams.depositId))
            MODE_2 -> sendAction(Action.OpenReturnCardDetails(initParams.depositId))
            MODE_4 -> sendAction(Action.OpenReturnApplication(initParams.depositId))
            MODE_8 -> sendAction(Action.OpenAdditionalAgreement(initParams.depositId))
            MODE_9 -> sendAction(Action.OpenAgreementDuplicate(initParams.depositId))
        }
    }

    /**
     * Public and also run from init, so calling it again restarts from Loading with the same
     * depositId.
     */
    fun loadReturnDepositType() {
        launch(
            onError = { handleLoadingError() }
        ) {
            setViewState(State(State.Type.Loading))
            val response = returnDepositInteractor.returnDepositAdd(
                depositId = initParams.depositId
            )
            val result = response?.result
            val error = response?.error
            // The mode is only read when a result came back with no error; for example,
            // result.mode = 4 opens the return application.
            if (result != null && error == null) {
                // Only a null mode reaches the elvis branch, because handleReturnDepositMode
                // returns Unit, which is never null.
                response?.result?.mode?.let { mode ->
                    handleReturnDepositMode(mode)
                } ?: handleLoadingError()
            } else {
                handleLoadingError()
            }
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    companion object {
        private const val MODE_1 = 1
        private const val MODE_2 = 2
        private const val MODE_4 = 4
        private const val MODE_8 = 8
        private const val MODE_9 = 9
    }

    interface Action {
        object GoBack : Action
        class OpenReturnReasonSelection(val depositId: Int) : Action
        class OpenReturnCardDetails(val depositId: Int) : Action
        class OpenReturnApplication(val depositId: Int) : Action
        class OpenAdditionalAgreement(val depositId: Int) : Action
        class OpenAgreementDuplicate(val depositId: Int) : Action
    }

    data class InitParams(val depositId: Int)

    data class State(
        val type: Type
    ) {
        sealed class Type {
            object Loading : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }
}
