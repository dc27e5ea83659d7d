/*
 * Loads the document text as soon as the view model is created and publishes it as a Data state
 * carrying either a URL or HTML, or falls back to a shared error state. Failures thrown by the
 * load go to handleError, which calls sendStatisticError only when a throwable is present. A sign
 * click picks SMS or fingerprint signing from the document type, and goBack emits GoBack.
 */
package ru.bravilor.presentation.signdocs.text

import ru.bravilor.R
import ru.bravilor.domain.cabinet.referral.SignDocumentsInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.signdocs.SignDocumentType

class DocumentTextViewModel(
    private val params: InitParams,
    private val interactor: SignDocumentsInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<DocumentTextViewModel.State, DocumentTextViewModel.Action>() {
    /**
     * The load starts during construction, so params must already hold the final id.
     */
    init {
        getAgreementText()
    }

    private fun getCommonError() = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.something_went_wrong),
            subtitle = resourcesProvider.getString(R.string.our_solving_problem),
            buttonText = resourcesProvider.getString(R.string.dealing),
            imageRes = R.drawable.ic_stateful_errors_search
        )
    )

    /**
     * A null t means the call returned without usable text, so only the error state is set and
     * nothing is reported.
     */
    private fun handleError(t: Throwable?) {
        t?.let { launch { sendStatisticError() } }
        setViewState(getCommonError())
    }

    fun getAgreementText() {
        launch(onError = ::handleError) {
            val response = interactor.getDocumentText(params.id)
            val responseText = response?.result
            val responseError = response?.error

            when {
                // The document comes either as a link or as ready HTML text
                responseText != null && responseError == null -> setViewState(
                    if (responseText.startsWith("http"))
                        State(State.Type.Data(url = responseText, needSign = params.needSign))
                    else
                        State(State.Type.Data(htmlText = responseText, needSign = params.needSign))
                )

                else -> handleError(null)
            }
        }
    }

    fun goBack(){
        sendAction(Action.GoBack)
    }

    /**
     * documentType must be non-null here or !! throws; FirstSOPD opens SMS signing and every other
     * type opens fingerprint signing.
     */
    fun onSignClick() = sendAction(
        when(params.documentType!!){
            is SignDocumentType.FirstSOPD -> Action.OpenSignSms(params.id)
            else -> Action.OpenSignFinger(params.id)
        }
    )


    data class State(val type: Type) {
        sealed class Type {
            data class Data(val url: String? = null, val htmlText: String? = null, val needSign: Boolean) : Type()
            object Loading : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }

    interface Action {
        object GoBack : Action
        class OpenSignSms(val id: Int) : Action
        class OpenSignFinger(val id: Int) : Action
    }

    data class InitParams(val id: Int, val documentType: SignDocumentType?, val needSign: Boolean)
}
