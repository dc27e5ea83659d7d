/*
 * Drives the contract-signing screen: button clicks become one-off actions for the view, and a
 * validated signature is sent through the referral repository. On ValidateView the view checks the
 * signature and answers through onSignatureValidated, where null leads to ShowInvalidSign. A
 * response with a result and no error ends in the success screen for the last document, or opens
 * the next one otherwise. Failures put the state back to Data and show an internal error toast.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.contract.sign

import ru.bravilor.R
import ru.bravilor.domain.cabinet.referral.ReferralRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class SignatureContractViewModel(
    private val params: InitParams,
    private val repository: ReferralRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<SignatureContractViewModel.State, SignatureContractViewModel.Action>() {

    init {
        // The screen starts in Data, not Loading, because nothing is sent until a signature is
        // validated.
        setViewState(State(State.Type.Data))
    }

    // Statistics are only reported for real exceptions, not for unsuccessful responses
    private fun handleError(throwable: Throwable?) {
        // Called both as the onError handler of sendSign and directly for unsuccessful responses,
        // so it does its work inside its own launch block.
        launch {
            setViewState(State(State.Type.Data))
            if (throwable != null) sendStatisticError()
            sendAction(Action.ShowToast(resourcesProvider.getString(R.string.internal_error)))
        }
    }

    private fun sendSign(signature: String) {
        launch(onError = ::handleError) {
            // The state stays Loading after success here; on failure handleError switches it
            // back to Data.
            setViewState(State(State.Type.Loading))
            repository.sendSignatureContract(
                id = params.id,
                docId = params.docId,
                sign = signature
            ).run {
                // A null response counts as a failure, and so does any non-null error even when a
                // result is present.
                if (this?.result != null && this.error == null) {
                    if(params.isLastDoc) showSuccess() else sendAction(Action.OpenNextDocument)
                } else handleError(null)
            }
        }
    }

    private fun showSuccess(){
        val title = resourcesProvider.getString(R.string.contracts)
        val header = resourcesProvider.getString(R.string.contract_successfully_signed)
        val subtitle = resourcesProvider.getString(R.string.you_signed_all_the_documents)
        sendAction(Action.ShowSuccess(title, header, subtitle))
    }

    fun onBackClick() = sendAction(Action.GoBack)

    fun onClearClick() = sendAction(Action.Clear)

    fun onContinueClick() = sendAction(Action.ValidateView)

    fun onSignatureValidated(signature: String?){
        if(signature != null) sendSign(signature) else sendAction(Action.ShowInvalidSign)
    }

    /**
     * id and docId go to sendSignatureContract unchanged, and isLastDoc chooses between the
     * success screen and the next document.
     */
    data class InitParams(
        val id: Int,
        val docId: Int,
        val isLastDoc: Boolean,
    )

    data class State(
        val type: Type
    ) {
        sealed class Type {
            object Data : Type()
            object Loading : Type()
        }
    }

    sealed interface Action{
        object GoBack : Action
        object Clear : Action
        object OpenNextDocument : Action
        object ValidateView: Action
        object ShowInvalidSign : Action
        class ShowToast(val message: String) : Action
        class ShowSuccess(val title: String, val header: String, val description: String) : Action
    }
}
