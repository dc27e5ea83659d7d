/*
 * Drives a signature screen: the view validates its drawing and reports back a signature string or
 * null, and a valid one is sent to the server. The state starts as Data and turns to Loading when
 * sending begins; everything else reaches the view as one-off actions. For an Agreement, a
 * recommendation is sent after the signature succeeds, and only then is a success screen built.
 * Any failed response ends in a generic error toast.
 */
package ru.bravilor.presentation.signdocs.sign.signature

import ru.bravilor.R
import ru.bravilor.domain.cabinet.referral.ReferralRepository
import ru.bravilor.domain.cabinet.referral.SignDocumentsInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.signdocs.SignDocumentType

class SignatureViewModel(
    private val params: InitParams,
    private val interactor: SignDocumentsInteractor,
    private val repository: ReferralRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<SignatureViewModel.State, SignatureViewModel.Action>() {

    data class State(
        val type: Type,
    ) {

        sealed class Type {
            object Data : Type()

            object Loading : Type()

        }

    }

    data class InitParams(
        val id: Int,
        val documentType: SignDocumentType?
    )

    sealed interface Action {

        object ValidateView : Action

        object Clear : Action

        class ShowSuccess(val title: String, val header: String, val description: String) : Action

        object ShowInvalidSign : Action

        object GoBack : Action

        class ShowToast(val message: String) : Action

    }

    init {
        setViewState(State(State.Type.Data))
    }

    /**
     * Always shows the generic error toast. A null error means the server answered without a
     * result or with an error field, so nothing is sent to statistics.
     */
    private fun handleError(error: Throwable?) {
        launch {
            // only real exceptions are reported to statistics
            if (error != null) {
                sendStatisticError()
            }
            sendAction(Action.ShowToast(resourcesProvider.getString(R.string.error_server_generic)))
        }
    }

    private fun sendSign(signature: String) {
        launch(onError = ::handleError) {
            setViewState(State(State.Type.Loading))

            val response = interactor.sendSignature(params.id, signature)
            val result = response?.result
            val error = response?.error
            // A response counts as successful only with a non-null result and a null error; a null
            // response fails as well.
            if (result == null || error != null) {
                handleError(null)
                return@launch
            }

            // The !! throws if the screen was opened without a document type, so sending a
            // signature requires one.
            when (params.documentType!!) {
                SignDocumentType.FirstSOPD -> return@launch
                // The recommendation is sent only after the signature call succeeded. Its response
                // is checked by the same rule.
                SignDocumentType.Agreement -> {
                    val second = repository.sendRecommendation(
                        id = params.id,
                    )
                    val secondResult = second?.result
                    val secondError = second?.error
                    if (secondResult == null || secondError != null) {
                        handleError(null)
                        return@launch
                    }
                }
            }

            showSuccess()
        }
    }

    private fun showSuccess() {
        sendAction(
            Action.ShowSuccess(
                title = when (params.documentType!!) {
                    SignDocumentType.FirstSOPD -> resourcesProvider.getString(R.string.signature_success_title_way)
                    SignDocumentType.Agreement -> resourcesProvider.getString(R.string.signature_success_title_way)
                },
                header = when (params.documentType) {
                    SignDocumentType.FirstSOPD -> resourcesProvider.getString(R.string.signature_success_title_way)
                    SignDocumentType.Agreement -> resourcesProvider.getString(R.string.signature_success_title_accepted)
                },
                description = when (params.documentType) {
                    SignDocumentType.FirstSOPD -> resourcesProvider.getString(R.string.signature_success_title_way)
                    SignDocumentType.Agreement -> resourcesProvider.getString(R.string.signature_success_title_accepted_description)
                },
            )
        )
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onClearClick() {
        sendAction(Action.Clear)
    }

    /**
     * The view does the validation and answers through onSignatureValidated.
     */
    fun onContinueClick() {
        sendAction(Action.ValidateView)
    }

    /**
     * Null means the view rejected the drawing.
     */
    fun onSignatureValidated(signature: String?) {
        if (signature != null) sendSign(signature) else sendAction(Action.ShowInvalidSign)
    }

}
