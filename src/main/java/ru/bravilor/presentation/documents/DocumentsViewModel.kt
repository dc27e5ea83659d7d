/*
 * Loads the documents for one flat and deposit pair and turns the response into screen state for
 * the view. loadDocumentsList first shows skeleton placeholders, then queries the repository. It
 * then either maps the result to list items or shows a shared error state and reports a statistic
 * error. Downloads go through the download helper. Once a download finishes,
 * openDownloadedDocument looks up its uri and type and emits an OpenFile action, while back
 * navigation is emitted as GoBack.
 */
package ru.bravilor.presentation.documents

import android.net.Uri
import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.domain.download.DownloadHelper
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.objects.UsersObjectsRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.documents.model.DocumentListItems
import ru.bravilor.presentation.documents.model.DocumentsItemMapper

class DocumentsViewModel(
    private val initParams: InitParams,
    private val repository: UsersObjectsRepository,
    private val downloadInteractor: DownloadHelper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: DocumentsItemMapper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<DocumentsViewModel.State, DocumentsViewModel.Action>() {

    /**
     * Ids that select which documents the repository returns for this screen.
     */
    data class InitParams(
        val flatId: Int,
        val depositId: Int
    )

    data class State(val type: Type) {
        sealed class Type {
            data class Data(val items: List<DocumentListItems>) : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()
        }
    }

    /**
     * One-off events for the view, sent through sendAction rather than kept in state.
     */
    sealed interface Action {
        object GoBack : Action
        data class OpenFile(val uri: Uri, val type: String) : Action
    }

    /**
     * Builds the retry error screen from string resources, used both when loading throws and when
     * the response holds no usable files.
     */
    private fun getCommonError(): State = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.something_went_wrong),
            subtitle = resourcesProvider.getString(R.string.try_again_later),
            buttonText = resourcesProvider.getString(R.string.details_main_screen_retry),
            imageRes = R.mipmap.img_not_found
        )
    )

    fun loadDocumentsList() {
        // If the block throws, onError replaces any skeleton or data state with the common error
        // and reports the failure from a nested launch.
        launch(
            onError = {
                setViewState(getCommonError())
                launch { sendStatisticError() }
            }
        ) {
            // Show skeleton placeholders while documents are loading
            setViewState(
                State(
                    State.Type.Data(
                        items = List(LOADING_ITEMS_NUMBER) { DocumentListItems.DocumentSkeletonItem }
                    )
                )
            )
            val documentsResponse = repository.getDocuments(
                flatId = initParams.flatId,
                depositId = initParams.depositId
            )
            // A null response leaves both values null, so it falls into the error branch.
            val error = documentsResponse?.error
            val result = documentsResponse?.result
            when {
                // Success needs no error, a result, and a non-empty files list; for example, files
                // = null or files = emptyList() shows the error screen, not an empty list.
                error == null && result != null &&
                        result.files?.isNotEmpty() == true -> {
                    setViewState(
                        State(
                            type = State.Type.Data(
                                items = mapper.map(result)
                            )
                        )
                    )
                }

                else -> {
                    sendStatisticError()
                    setViewState(getCommonError())
                }
            }
        }
    }

    fun downLoadDocument(url: String) {
        downloadInteractor.downloadFile(url)
    }

    fun openDownloadedDocument(downloadId: Long?) {
        // -1L is treated like null, meaning no download to open.
        if (downloadId == null || downloadId == -1L) return
        // If the helper has no data for this id, the method returns without emitting any action.
        val (uri, type) = downloadInteractor.getDownloadedData(downloadId) ?: return
        sendAction(Action.OpenFile(uri, type))
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    companion object {
        /**
         * Number of skeleton rows shown while the request is in flight.
         */
        private const val LOADING_ITEMS_NUMBER = 4
    }
}
