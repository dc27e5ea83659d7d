/*
 * Drives a screen that shows a remote PDF under a fixed title by turning the PDF reader's loading
 * state into Loading, Data or Error view states. One VerticalPdfReaderState is built from the init
 * URL. On creation the view model publishes a Loading state, then keeps collecting the reader's
 * pdfState flow in a launched coroutine. Back presses are sent out as a one-shot GoBack action.
 */
package ru.bravilor.presentation.myobjects.concession.signdocs.documenttext

import android.os.Parcelable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.pdfviewlib.PDFState
import ru.bravilor.presentation.base.compose.elements.pdfviewlib.ResourceType
import ru.bravilor.presentation.base.compose.elements.pdfviewlib.VerticalPdfReaderState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ConcessionDocumentTextViewModel(
    private val initParams: InitParams,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ConcessionDocumentTextViewModel.State, ConcessionDocumentTextViewModel.Action>() {

    /**
     * The same reader instance goes into every State, so the view and the collector below observe
     * one loader.
     */
    private val pdfVerticalReaderState = VerticalPdfReaderState(
        ResourceType.Remote(initParams.url),
        true
    )

    init {
        // The state is set before collection starts, so the copy calls in getDocument always have
        // a state to copy.
        setViewState(State(State.Type.Loading, initParams.title, pdfVerticalReaderState))
        getDocument()
    }

    private fun getDocument() {
        launch {
            pdfVerticalReaderState.pdfState
                .onEach {
                    setViewState(
                        when (it) {
                            PDFState.LOADING -> viewState.copy(type = State.Type.Loading)
                            // An ERROR emission keeps the title and reader and swaps only the type
                            // for the common error content.
                            PDFState.ERROR -> viewState.copy(type = getCommonError())
                            PDFState.SHOW -> viewState.copy(type = State.Type.Data)
                        }
                    )
                }
                .collect()
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun retry() {
        // This rebuilds the Loading state around the same reader. The collector from getDocument
        // keeps running, so later pdfState emissions still update the screen.
        setViewState(State(State.Type.Loading, initParams.title, pdfVerticalReaderState))
    }

    private fun getCommonError(): State.Type.Error {
        return State.Type.Error(
            title = resourcesProvider.getString(R.string.common_error_view_title),
            subtitle = resourcesProvider.getString(R.string.common_error_view_subtitle),
            buttonText = resourcesProvider.getString(R.string.common_error_view_button),
            imageRes = R.drawable.ic_error_screen
        )
    }

    data class State(
        val type: Type = Type.Loading,
        val title: String,
        val urlState: VerticalPdfReaderState
    ) {

        sealed interface Type {
            data object Loading : Type
            data object Data : Type

            /**
             * Holds strings already resolved through ResourcesProvider, plus a drawable resource
             * id.
             */
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
            ) : Type
        }
    }

    sealed interface Action {
        data object GoBack : Action
    }

    @Parcelize
    data class InitParams(
        val title: String,
        val url: String,
    ) : Parcelable
}
