/*
 * Runs a screen where the user attaches a file to each required concession document, ticks a
 * confirmation, and uploads everything in one call. A row click stores its id in
 * lastDocumentClickId. The camera, gallery or file picker then reports back through processPhoto,
 * processFile or processMultipleFiles. These put a CachedConcessionDocument under that id in
 * cachedFiles and mark the row loaded. After every change the button's enabled flag is recomputed
 * by isReadyToUpload. onLoadButtonClick sends all cached entries, then either opens the next
 * screen or reports the failure and clears the loading flag.
 */
package ru.bravilor.presentation.myobjects.concession.loaddocuments

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.compose.runtime.Stable
import java.io.File
import java.math.BigDecimal
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.parcelize.Parcelize
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.domain.concession.ConcessionInteractor
import ru.bravilor.domain.concession.model.CachedConcessionDocument
import ru.bravilor.domain.concession.model.ConcessionDocument
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.concession.model.InfoLetterDomain
import ru.bravilor.domain.file.FileInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.ConcessionLoadDocumentsUiMapper
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.DocumentUi

class LoadConcessionDocumentsViewModel(
    private val initParams: InitParams,
    private val concessionInteractor: ConcessionInteractor,
    private val fileInteractor: FileInteractor,
    private val mapper: ConcessionLoadDocumentsUiMapper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<LoadConcessionDocumentsViewModel.State, LoadConcessionDocumentsViewModel.Action>() {

    /**
     * Keyed by document id and holds what will be uploaded for each row. A new pick for the same
     * id replaces the old entry, and deleting a row removes its entry.
     */
    private val cachedFiles: MutableMap<String, CachedConcessionDocument> = mutableMapOf()

    /**
     * Id of the row the pending pick belongs to. It is set by onDocumentClick and reset to empty
     * at the end of each processing callback.
     */
    private var lastDocumentClickId: String = ""

    private val concessionId: String
        get() = initParams.concessionFlatParams.concessionIdIk

    init {
        initDocuments()
    }

    /**
     * Only HTTP failures carry a code. For any other throwable the safe call yields null, and the
     * tracked value becomes the text "null". The loading flag is cleared here because nothing else
     * clears it after a failed upload.
     */
    private fun handleLoadingError(throwable: Throwable) {
        val httpException = throwable as? HttpException
        trackError(Analytics.AnalyticsEvent.CONCESSION_UPLOAD_DOCS_ERROR, httpException?.code().toString())
        viewState = viewState.copy(
            loadDocumentsButton = viewState.loadDocumentsButton.copy(loading = false)
        )
        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.error_unknown)))
        // The statistic call runs in its own coroutine and is not awaited, so the toast and button
        // reset are not delayed by it.
        launch {
            sendStatisticError()
        }
    }

    /**
     * readyToLoad fills State's confirm field by position, so the screen starts unconfirmed, with
     * the button disabled and not loading.
     */
    private fun initDocuments() {
        val documentsUi = mapper.map(initParams.documents)
        val hasInfo = initParams.infoLetter != null
        val readyToLoad = false
        val loading = false
        viewState = State(
            documentsUi, hasInfo,
            readyToLoad,
            ButtonState(
                text = resourcesProvider.getString(R.string.button_continue),
                enabled = false,
                loading = loading
            )
        )
    }

    /**
     * Callers pass the list or flag they are about to write, because viewState still holds the old
     * values while the new copy is built. Example: 3 rows with 2 loaded gives 2 != 3, so the
     * result is false whatever the confirm flag is. An empty list counts as all filled.
     */
    private fun isReadyToUpload(docs: List<DocumentUi>? = null, isChecked: Boolean? = null): Boolean {
        val documentsList = docs ?: viewState.documents
        val isAllFilled = documentsList.count { it.attachmentUi.isLoaded } == documentsList.size
        val isConfirm = isChecked ?: viewState.confirm
        return isAllFilled && isConfirm
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    /**
     * The cache entry, including the local image file, is written before the camera opens so that
     * processPhoto can read the URI back after capture. With no URI, nothing is cached and the
     * camera does not open.
     */
    fun onCameraSelected(context: Context) {
        val imageFile = fileInteractor.createImageFile(context)
        val uri = fileInteractor.getOutputFileUri(context, imageFile)
        if (uri == null) return
        cachedFiles[lastDocumentClickId] =
            CachedConcessionDocument(lastDocumentClickId, uri, imageFile)
        sendAction(Action.OpenCamera(uri))
    }

    fun onConfirmCheck(isChecked: Boolean) {
        viewState = viewState.copy(
            confirm = isChecked,
            loadDocumentsButton = viewState.loadDocumentsButton.copy(
                enabled = isReadyToUpload(isChecked = isChecked)
            )
        )
    }

    /**
     * Removing the cache entry keeps the file out of the upload. The row gets the mapper's clear
     * attachment and the button is re-evaluated against the new list.
     */
    fun onDeleteDocumentClick(id: String) {
        cachedFiles.remove(id)
        val updatedDocuments = viewState.documents.map {
            if (it.id == id) it.copy(attachmentUi = mapper.getClearAttachment())
            else it
        }
        viewState = viewState.copy(
            documents = updatedDocuments.toImmutableList(),
            loadDocumentsButton = viewState.loadDocumentsButton.copy(
                enabled = isReadyToUpload(docs = updatedDocuments)
            )
        )
    }

    fun onDocumentClick(id: String) {
        lastDocumentClickId = id
        sendAction(Action.ShowMediaVariantsDialog)
    }

    fun onFilesSelected() {
        sendAction(Action.OpenFiles)
    }

    fun onGallerySelected() {
        sendAction(Action.OpenGallery)
    }

    fun onInfoMailClick() {
        if (initParams.infoLetter == null) return
        sendAction(Action.OpenInfo(initParams.infoLetter.title, initParams.infoLetter.body))
    }

    /**
     * Loading is switched on before the coroutine starts. Only handleLoadingError switches it off,
     * so on success the button stays in loading while the next screen opens.
     */
    fun onLoadButtonClick(context: Context) {
        viewState = viewState.copy(loadDocumentsButton = viewState.loadDocumentsButton.copy(
            loading = true
        ))
        launch(
            onError = { handleLoadingError(it) }
        ) {
            // The list is taken when the coroutine runs, so it holds exactly the entries cached at
            // that point.
            val files = cachedFiles.values.toList()
            concessionInteractor.uploadDocuments(
                context, concessionId, files
            )
            track(Analytics.AnalyticsEvent.CONCESSION_UPLOAD_DOCS)
            sendAction(Action.OpenNextScreen(initParams.concessionFlatParams, initParams.selectedPrice))
        }
    }

    /**
     * A null URI updates nothing except clearing the pending id. Unlike the camera path, the cache
     * entry here has no local file.
     */
    fun processFile(context: Context, outPutUri: Uri?) {
        if (outPutUri != null) {
            cachedFiles[lastDocumentClickId] =
                CachedConcessionDocument(lastDocumentClickId, outPutUri, null)

            val updatedDocuments = viewState.documents.map {
                if (it.id == lastDocumentClickId) {
                    it.copy(
                        attachmentUi = it.attachmentUi.copy(
                            title = fileInteractor.getFileNameFromUri(outPutUri),
                            subtitle = fileInteractor.getFileSizeFromUri(context, outPutUri),
                            isLoaded = true,
                            canDelete = true

                        )
                    )
                } else {
                    it
                }
            }

            viewState = viewState.copy(
                documents = updatedDocuments.toImmutableList(),
                loadDocumentsButton = viewState.loadDocumentsButton.copy(
                    enabled = isReadyToUpload(docs = updatedDocuments)
                )
            )
        }
        lastDocumentClickId = ""
    }

    fun processMultipleFiles(context: Context, outPutUris: List<Uri>) {
        // если там несколько файлов, тогда сжимаем их в 1 архив и отправляем
        if (outPutUris.size > 1) {
            try {
                // If no URI can be made for the temp zip, the early return still runs the finally
                // block, so the pending id is cleared.
                val tempZipFile = File.createTempFile("docs_", ".zip")
                val uri = fileInteractor.getOutputFileUri(context, tempZipFile)
                if (uri == null) return
                fileInteractor.compressToZip(context, outPutUris, tempZipFile)
                cachedFiles[lastDocumentClickId] =
                    CachedConcessionDocument(lastDocumentClickId, uri, null)

                // The title uses a plural form of the file count. For example, three URIs pass 3
                // as both the quantity and the format argument into zip_archive_short.
                val updatedDocuments = viewState.documents.map {
                    if (it.id == lastDocumentClickId) {
                        it.copy(
                            attachmentUi = it.attachmentUi.copy(
                                title = resourcesProvider.getString(
                                    R.string.zip_archive_short,
                                    resourcesProvider.getQuantityString(
                                        R.plurals.zip_documents,
                                        outPutUris.size, outPutUris.size
                                    )
                                ),
                                subtitle = fileInteractor.getFileSizeFromUri(context, uri),
                                isLoaded = true,
                                canDelete = true
                            )
                        )
                    } else {
                        it
                    }
                }

                viewState = viewState.copy(
                    documents = updatedDocuments.toImmutableList(),
                    loadDocumentsButton = viewState.loadDocumentsButton.copy(
                        enabled = isReadyToUpload(docs = updatedDocuments)
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                lastDocumentClickId = ""
            }
            return
        }
        // Zero or one URI skips zipping. With an empty list firstOrNull gives null, so processFile
        // only clears the pending id.
        val uri = outPutUris.firstOrNull()
        processFile(context, uri)
    }

    /**
     * A failed capture drops the entry that onCameraSelected cached, so no empty image is uploaded
     * for that row.
     */
    fun processPhoto(context: Context, isSuccess: Boolean) {
        if (!isSuccess) {
            cachedFiles.remove(lastDocumentClickId)
        } else {
            // This relies on onCameraSelected having cached an entry under the same id. Without
            // one, the !! throws.
            val uri = cachedFiles[lastDocumentClickId]!!.uri

            val updatedDocuments = viewState.documents.map {
                if (it.id == lastDocumentClickId) {
                    it.copy(
                        attachmentUi = it.attachmentUi.copy(
                            title = fileInteractor.getFileNameFromUri(uri),
                            subtitle = fileInteractor.getFileSizeFromUri(context, uri),
                            isLoaded = true,
                            canDelete = true
                        )
                    )
                } else {
                    it
                }
            }

            viewState = viewState.copy(
                documents = updatedDocuments.toImmutableList(),
                loadDocumentsButton = viewState.loadDocumentsButton.copy(
                    enabled = isReadyToUpload(docs = updatedDocuments)
                )
            )
        }
        lastDocumentClickId = ""
    }

    @Parcelize
    data class InitParams(
        val concessionFlatParams: ConcessionFlatParams,
        val selectedPrice: BigDecimal,
        val documents: List<ConcessionDocument>,
        val infoLetter: InfoLetterDomain?
    ) : Parcelable

    /**
     * One-shot events the screen handles once, such as navigation, pickers, dialogs and toasts.
     * OpenCamera carries the URI the camera must write into.
     */
    interface Action {
        data object GoBack : Action
        data object OpenGallery : Action
        data object OpenFiles : Action
        data object ShowMediaVariantsDialog : Action
        class OpenCamera(val outPutUri: Uri) : Action
        class OpenInfo(val title: String, val text: String) : Action
        class OpenNextScreen(val params: ConcessionFlatParams, val selectedPrice: BigDecimal): Action
        class ShowToast(val message: String) : Action
    }

    @Stable
    data class State(
        val documents: ImmutableList<DocumentUi>,
        val hasInfo: Boolean,
        val confirm: Boolean,
        val loadDocumentsButton: ButtonState
    )
}
