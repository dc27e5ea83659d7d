/*
 * Runs a screen that lists the documents a concession needs signed. On creation it shows Loading
 * and fetches the documents for the concession id. It then maps them to DocumentUi and shows Data
 * with a sign button. Any failure shows one fixed Error state, sends a statistic error and tracks
 * analytics. User input leaves as Action values for going back, opening one document or opening
 * signing, and retry repeats the same fetch.
 */
package ru.bravilor.presentation.myobjects.concession.signdocs.docs

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.parcelize.Parcelize

import ru.bravilor.R
import ru.bravilor.domain.concession.ConcessionInteractor
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.attachments.AttachmentUi
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.myobjects.concession.ConcessionAnalytics
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.DocumentUi

class SignConcessionDocumentsViewModel(
    private val initParams: InitParams,
    private val concessionInteractor: ConcessionInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<SignConcessionDocumentsViewModel.State, SignConcessionDocumentsViewModel.Action>() {

    /**
     * A State is set before the fetch starts, so the copy-based updates in getDocuments and
     * handleError have a current state to copy.
     */
    init {
        setViewState(State(State.Type.Loading))
        getDocuments()
    }

    /**
     * Every failure, whatever the throwable, maps to this same error content built from string
     * resources.
     */
    private fun getCommonError(): State.Type.Error {
        return State.Type.Error(
            title = resourcesProvider.getString(R.string.general_generic_error),
            subtitle = resourcesProvider.getString(R.string.attachment_errorButton),
            buttonText = resourcesProvider.getString(R.string.attachment_error_button2),
            imageRes = R.drawable.ic_general_server_error,
        )
    }

    private fun getConcessionId(): String = initParams.concessionFlatParams.concessionIdIk

    /**
     * Each call resets the type to Loading first, so a retry from Error shows Loading again until
     * the new result arrives.
     */
    private fun getDocuments() {
        setViewState { copy(type = State.Type.Loading) }
        launch(
            onError = ::handleError
        ) {
            // A null response, result or docs list all collapse to an empty list. The check below
            // then turns that into an IllegalStateException, which goes to handleError through
            // onError, like any other failure.
            val documents = concessionInteractor.getConcessionDocumentsToSign(getConcessionId())
                ?.result?.docs
                .orEmpty()

            if (documents.isEmpty()) {
                error("Docs is empty")
            }

            // For example, a doc with id 7 and a null name becomes a DocumentUi with id "7" and
            // attachment title "". Header and comment stay empty, and the subtitle is the attach
            // label.
            val documentsUi = documents.map { sign ->
                DocumentUi(
                    id = sign.id.toString(),
                    // todo name
                    header = "",
                    // todo img url
                    comment = "",
                    url =  sign.url,
                    attachmentUi = AttachmentUi(
                        title = sign.name ?: "",
                        subtitle = resourcesProvider.getString(R.string.attach_doc_label)
                    )
                )
            }.toImmutableList()

            setViewState {
                copy(
                    type = State.Type.Data(
                        documents = documentsUi,
                        signButton = ButtonState(
                            text = resourcesProvider.getString(R.string.concession_doc_load_button),
                        )
                    )
                )
            }

            // Open analytics fires only after Data is shown. The failure path tracks
            // trackConcessionOpenError instead.
            ConcessionAnalytics.trackConcessionOpen(initParams.concessionFlatParams.concessionInfo)
        }
    }

    /**
     * The error view is set at once. The statistic report runs in its own coroutine, so the state
     * change does not wait on it.
     */
    private fun handleError(throwable: Throwable) {
        setViewState(
            state = viewState.copy(
                type = getCommonError()
            ),
        )

        launch {
            sendStatisticError.invoke()
        }

        ConcessionAnalytics.trackConcessionOpenError(
            error = throwable,
            info = initParams.concessionFlatParams.concessionInfo,
        )
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    /**
     * Callable only while the state is Data, since the cast throws otherwise. An id with no match
     * still sends OpenDocument, with an empty title and url.
     */
    fun onDocumentClick(id: String) {
        val document = (viewState.type as State.Type.Data).documents.firstOrNull { document -> document.id == id }
        sendAction(
            Action.OpenDocument(
                title = document?.attachmentUi?.title ?: "",
                url = document?.url ?: "",
            )
        )
    }

    /**
     * The sign event is tracked before navigation is requested. The same flat params passed in at
     * creation are forwarded unchanged.
     */
    fun onSignClick() {
        Analytics.AnalyticsEvent.CONCESSION_SIGN_DOCS.track()
        sendAction(
            Action.OpenSign(
                flatParams = initParams.concessionFlatParams,
            )
        )
    }

    data class State(
        val type: Type = Type.Loading
    ) {

        sealed interface Type {

            data object Loading : Type

            data class Data(
                val documents: ImmutableList<DocumentUi>,
                val signButton: ButtonState = ButtonState(),
            ) : Type

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int,
            ) : Type

        }

    }

    sealed interface Action {

        data object GoBack : Action

        class OpenDocument(val title: String, val url: String) : Action

        class OpenSign(val flatParams: ConcessionFlatParams) : Action

    }

    /**
     * Parcelize lets these params travel in a Bundle to build the view model.
     */
    @Parcelize
    data class InitParams(
        val concessionFlatParams: ConcessionFlatParams
    ) : Parcelable

    /**
     * Same path as the initial load: Loading, fetch, then Data or Error.
     */
    fun retry() {
        getDocuments()
    }

}
