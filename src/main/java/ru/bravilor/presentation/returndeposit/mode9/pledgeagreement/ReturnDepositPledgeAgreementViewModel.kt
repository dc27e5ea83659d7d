/*
 * Loads the pledge agreement for one deposit and shows its title and content, or a generic error
 * screen. The init block calls loadAgreement, which first shows Loading and then asks the
 * interactor for the agreement. There are two failure paths, a thrown error through onError or a
 * reply that is not usable, and both end in handleLoadingError. loadAgreement is public, so the
 * screen can call it again to retry from the error state. Continue passes the same deposit id on
 * to SMS confirmation.
 */
package ru.bravilor.presentation.returndeposit.mode9.pledgeagreement

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ReturnDepositPledgeAgreementViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ReturnDepositPledgeAgreementViewModel.State, ReturnDepositPledgeAgreementViewModel.Action>() {
    @Stable
    data class InitParams(val depositId: Int)

    @Stable
    data class State(
        val type: Type,
        val title: String,
        val url: String
    ) {
        @Stable
        sealed class Type {
            @Stable
            object Loading : Type()

            @Stable
            object Data : Type()

            @Stable
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()
        }
    }

    sealed interface Action {
        @Stable
        class OpenSmsConfirm(val depositId: Int) : Action

        @Stable
        object GoBack : Action
    }

    init {
        loadAgreement()
    }

    /**
     * Title and url are copied from the current state, so after a failed load they are the empty
     * strings set by Loading.
     */
    private fun getCommonError(): State {
        return State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.raise_back_limit_dialog_title),
                subtitle = resourcesProvider.getString(R.string.error_load_data_subtitle),
                buttonText = resourcesProvider.getString(R.string.raise_limit_common_error_button),
                imageRes = R.drawable.img_error_present
            ),
            title = viewState.title,
            url = viewState.url
        )
    }

    private fun handleLoadingError() {
        // The statistic report runs in its own launch, apart from the state change that follows.
        launch { sendStatisticError.invoke() }
        setViewState(getCommonError())
    }

    fun loadAgreement() {
        launch(
            onError = { handleLoadingError() }
        ) {
            // Resetting to Loading clears the title and url, so a retry starts empty.
            setViewState(State(State.Type.Loading, "", ""))
            val result = returnDepositInteractor.returnDepositPledgeAgreement(initParams.depositId)
            val documentResult = result?.result
            val error = result?.error
            // Data is shown only when a document came back and no error came with it. A null
            // reply, or a document sent together with an error, both go to the error path. A
            // missing title or content becomes an empty string.
            if (documentResult != null && error == null) {
                setViewState(
                    State(
                        type = State.Type.Data,
                        title = documentResult.title ?: "",
                        url = documentResult.content ?: ""
                    )
                )
            } else {
                handleLoadingError()
            }
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onContinueClick() {
        // The deposit id from InitParams is passed on unchanged.
        sendAction(Action.OpenSmsConfirm(depositId = initParams.depositId))
    }
}
