/*
 * Drives a screen where the user attaches passport images and other documents, then submits them
 * for the id in InitParams. A load tap emits a dialog action with camera and gallery options, and
 * the chosen source comes back as Uris passed to processFiles or processFile. Each Uri is read
 * through fileInteractor into base64 content and a size, wrapped as a CachedFile, appended to
 * cachedFiles and shown in the passport or other list of the state. cachedFiles and the two state
 * lists are updated together by processFile and onDocumentRemove, and onContinueClick uploads
 * cachedFiles, not the state lists.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import androidx.compose.runtime.Immutable
import androidx.core.content.FileProvider
import kotlinx.parcelize.Parcelize
import ru.bravilor.R
import ru.bravilor.domain.cabinet.referral.SendDocumentsUseCase
import ru.bravilor.domain.file.FileInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.utils.FormatUtils

class ChangeMyDataViewModel(
    private val params: InitParams,
    private val sendDocuments: SendDocumentsUseCase,
    private val fileInteractor: FileInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) :
    BaseViewModel<ChangeMyDataViewModel.State, ChangeMyDataViewModel.Action>() {

    companion object {
        private const val AUTHORITY = "su.art.bravilor.provider"
        private const val MIME_TYPE = "image/*"
    }

    /**
     * Holds every processed file, including files with a null type, and is what onContinueClick
     * sends.
     */
    private val cachedFiles = mutableListOf<CachedFile>()

    init {
        getData()
    }

    private fun getData() {
        viewState = State(
            loadedPassportDocs = emptyList(),
            loadedOtherDocs = emptyList(),
            type = State.Type.Data,
        )
    }

    /**
     * A statistic is reported only for a non-null error, so the failed-response path in
     * onContinueClick, which passes null, shows the error screen without reporting.
     */
    private fun handleError(error: Throwable?) {
        error?.let {
            launch {
                sendStatisticError()
            }
        }
        viewState = commonError()
    }

    /**
     * Keeps both document lists from the current state, so a failed upload does not discard
     * attachments.
     */
    private fun commonError() = viewState.run {
        State(
            loadedPassportDocs = loadedPassportDocs,
            loadedOtherDocs = loadedOtherDocs,
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.common_error_title),
                subtitle = resourcesProvider.getString(R.string.common_error_subtitle),
                buttonText = resourcesProvider.getString(R.string.common_error_button),
                imageRes = R.drawable.vc_emoji_sad
            )
        )
    }

    fun processFiles(context: Context, uriList: List<Uri>, type: SelectedDocumentType?) {
        uriList.forEach {
            processFile(context, it, type)
        }
    }

    /**
     * A null Uri, such as a cancelled camera or gallery result, is ignored. Any failure while
     * reading, including a null file body hitting the non-null assertion, goes to onError, which
     * returns to Data without showing the error screen.
     */
    fun processFile(context: Context, outPutUri: Uri?, type: SelectedDocumentType?) {
        if (outPutUri == null) return
        launch(
            onError = {
                it.printStackTrace()
                viewState = viewState.copy(type = State.Type.Data)
            }
        ) {
            viewState = viewState.copy(type = State.Type.Loading)
            val (base64, sizeValue) = fileInteractor.retrieveFileBase64FileAndSize(
                context,
                outPutUri
            )

            // A missing size is shown as 0.
            val size = sizeValue?.size ?: 0
            val filename = base64.fileName
            val cachedFile = CachedFile(
                title = filename,
                subtitle = FormatUtils.formatAsFileSize(size),
                type = type,
                file = base64.file!!
            )
            // The file is added before the type check, so with a null type it is still uploaded
            // but appears in neither visible list.
            cachedFiles += cachedFile
            when (type) {
                SelectedDocumentType.PASSPORT -> viewState = viewState.copy(
                    type = State.Type.Data,
                    loadedPassportDocs = mutableListOf<CachedFile>().apply {
                        addAll(viewState.loadedPassportDocs)
                        add(cachedFile)
                    }.toList()
                )
                SelectedDocumentType.OTHER -> viewState = viewState.copy(
                    type = State.Type.Data,
                    loadedOtherDocs = mutableListOf<CachedFile>().apply {
                        addAll(viewState.loadedOtherDocs)
                        add(cachedFile)
                    }.toList()
                )
                else -> viewState = viewState.copy(type = State.Type.Data)
            }
        }
    }

    /**
     * Removal uses data class equality, so only the first equal entry goes from each collection.
     * It is tried on both lists because the caller does not say which list the document is in.
     */
    fun onDocumentRemove(doc: CachedFile) {
        cachedFiles.remove(doc)
        viewState = viewState.copy(
            loadedPassportDocs = viewState.loadedPassportDocs.toMutableList().apply { remove(doc) },
            loadedOtherDocs = viewState.loadedOtherDocs.toMutableList().apply { remove(doc) }
        )
    }

    fun onPassportLoadTap() {
        sendAction(
            Action.SelectPassportImage(
                title = resourcesProvider.getString(R.string.passport_load_dialog_label),
                options = mutableMapOf<Action.SelectOptions, String>().let {
                    it[Action.SelectOptions.CAMERA] = resourcesProvider.getString(R.string.photo_camera)
                    it[Action.SelectOptions.GALLERY] =
                        resourcesProvider.getString(R.string.photo_gallery)
                    it.toMap()
                }
            )
        )
    }

    fun onContinueClick() {
        launch(
            onError = ::handleError
        ) {
            viewState = viewState.copy(type = State.Type.Loading)
            sendDocuments(
                params.id,
                cachedFiles
            ).run {
                // Only a non-null response with result true and error null counts as success; a
                // null response yields null to null and falls to the error branch.
                when (this?.result to this?.error) {
                    true to null -> {
                        sendAction(Action.OpenPaymentDataScreen(params.id))
                    }
                    else -> handleError(null)
                }
            }
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onOtherDocsLoadTap() {
        sendAction(
            Action.SelectOtherImage(
                title = resourcesProvider.getString(R.string.photo_other_dialog_label),
                options = mutableMapOf<Action.SelectOptions, String>().let {
                    it[Action.SelectOptions.CAMERA] = resourcesProvider.getString(R.string.photo_camera)
                    it[Action.SelectOptions.GALLERY] =
                        resourcesProvider.getString(R.string.photo_gallery)
                    it.toMap()
                }
            )
        )
    }

    /**
     * If createImageFile returns null, OpenCamera is still sent with a null output Uri.
     */
    fun onCameraSelected(context: Context, docType: SelectedDocumentType) {
        val outputUri = fileInteractor.createImageFile(context)?.let {
            // The file is exposed through FileProvider under AUTHORITY, which must match a
            // provider declared in the manifest, or getUriForFile throws.
            FileProvider.getUriForFile(context, AUTHORITY, it)
        }
        sendAction(Action.OpenCamera(outputUri, docType))
    }

    fun onGallerySelected(docType: SelectedDocumentType) {
        // MIME_TYPE limits the gallery picker to images.
        sendAction(Action.OpenGallery(type = MIME_TYPE, docType))
    }

    interface Action {
        object GoBack : Action

        @Immutable
        class OpenPaymentDataScreen(val id: Int) : Action

        class OpenCamera(
            val outputFileUri: Uri?,
            val selectedDocumentType: SelectedDocumentType
        ) : Action

        @Immutable
        class OpenGallery(val type: String, val selectedDocumentType: SelectedDocumentType) : Action

        class SelectOtherImage(
            val title: String,
            val options: Map<SelectOptions, String>
        ) :
            Action

        class SelectPassportImage(
            val title: String,
            val options: Map<SelectOptions, String>
        ) :
            Action

        enum class SelectOptions {
            CAMERA, GALLERY
        }
    }

    @Immutable
    data class CachedFile(
        val title: String,
        val subtitle: String,
        val type: SelectedDocumentType?,
        val file: String
    )

    data class State(
        val type: Type,
        val loadedPassportDocs: List<CachedFile>,
        val loadedOtherDocs: List<CachedFile>,
    ) {
        sealed class Type {
            object Data : Type()
            object Loading : Type()

            @Immutable
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }

    data class InitParams(val id: Int)

    @Parcelize
    enum class SelectedDocumentType: Parcelable {
        PASSPORT, OTHER
    }
}
