/*
 * Loads the reward-return contract documents for a given id and moves the screen state through
 * loading, data and error, letting the user sign documents one at a time. Creating the view model
 * starts the load. A failed or incomplete response becomes one common error state. Each successful
 * signing removes the head of the document list and recomputes whether only one document remains.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.contract

import ru.bravilor.R
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralDocumentResponse
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.cabinet.referral.ReferralRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ContractTextMainViewModel(
    private val params: InitParams,
    private val repository: ReferralRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val preferencesHelper: SharedPreferencesHelper
) : BaseViewModel<ContractTextMainViewModel.State, ContractTextMainViewModel.Action>() {

    init {
        // The request starts as soon as the view model is created, so the screen needs no separate
        // call to load its first documents.
        getAgreementText()
    }

    private fun getCommonError(): State = State(
        State.Type.Error(
            resourcesProvider.getString(R.string.common_error),
            resourcesProvider.getString(R.string.common_error_try_later),
            resourcesProvider.getString(R.string.referral_promo_terms_error_button_text),
            R.drawable.ic_common_error
        )
    )

    /**
     * Exceptions from the request pass a non-null throwable and are reported to statistics in a
     * separate coroutine; a response without a usable result passes null and only shows the error
     * state.
     */
    private fun handleError(t: Throwable?) {
        if (t != null) launch {
            sendStatisticError()
        }
        viewState = getCommonError()
    }

    fun getAgreementText() {
        launch(onError = ::handleError) {
            viewState = State(State.Type.Loading)
            val response = repository.getReturnRewardContract(params.id)
            val result = response?.result
            val error = response?.error

            // Data is shown only when a result is present and no error is set; isLast is true for
            // zero or one documents.
            if (result != null && error == null) {
                viewState = State(
                    State.Type.Data(
                        id = params.id,
                        documents = result.orEmpty(),
                        isLast = result.size <= 1
                    )
                )
            } else {
                handleError(null)
            }
        }
    }

    fun goBack() = sendAction(Action.GoBack)

    // Drops the signed (first) document and shows the remaining ones
    fun onSuccessSign() {
        // The cast assumes the current state is Data. With three documents, slice(1..2) leaves two
        // and isLast stays false; with two, one remains and isLast becomes true.
        val data = viewState.type as State.Type.Data
        val updatedDocuments = data.documents.slice(1..data.documents.lastIndex)
        viewState = State(
            data.copy(
                documents = updatedDocuments,
                isLast = updatedDocuments.size <= 1
            )
        )
    }

    data class State(val type: Type) {
        sealed class Type {
            object Loading : Type()
            data class Data(
                val id: Int,
                val documents: List<ReferralDocumentResponse>,
                val isLast: Boolean
            ) : Type()

            data class Error(val title: String, val subtitle: String, val buttonText: String, val imageRes: Int) : Type()
        }
    }

    sealed interface Action {
        /**
         * Sent by goBack so the observing screen can close.
         */
        object GoBack : Action
    }

    data class InitParams(val id: Int)
}
