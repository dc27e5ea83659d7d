/*
 * Drives a screen that collects two document images for a deposit return, a DDU and a pay check,
 * and uploads them as base64. On creation it asks the interactor which documents exist and builds
 * a State with flags, texts and the continue-button rule. Tapping a document emits a SelectImage
 * action; the camera path first creates a temp file and a FileProvider URI. The picked URI returns
 * through processFile, which encodes it into state. Continue sends both files, and any failure
 * swaps in an Error state tagged LOAD or SEND so that onErrorClick can rerun that step.
 */
package ru.bravilor.presentation.returndeposit.mode1.dealreturndocuments

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Parcelable

import androidx.core.content.FileProvider

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.parcelize.Parcelize

import ru.bravilor.R
import ru.bravilor.data.base.remote.ApiError
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositSendDocumentsRequest
import ru.bravilor.data.deposit.model.remote.response.ReturnDepositDocument
import ru.bravilor.data.oldapi.response.Base64File
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.utils.Base64Utils

class DealReturnDocumentsViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<DealReturnDocumentsViewModel.State, DealReturnDocumentsViewModel.Action>() {

    /**
     * FileProvider.getUriForFile only resolves files under a provider registered with this
     * authority; the MIME type is the wildcard filter passed with OpenGallery.
     */
    companion object {
        private const val AUTHORITY = "su.art.bravilor.provider"
        private const val MIME_TYPE = "image/*"
    }

    /**
     * Loading starts at construction, so viewState holds a Loading state before the UI first
     * observes it.
     */
    init {
        loadDocumentsStatus()
    }

    /**
     * If createImageFile returns null, OpenCamera is still sent, with a null URI.
     */
    fun onCameraSelected(context: Context, documentType: DocumentType) {
        val file = createImageFile(context)
        val photoUri = file?.let {
            FileProvider.getUriForFile(
                context,
                AUTHORITY,
                it
            )
        }
        sendAction(Action.OpenCamera(documentType, photoUri))
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onDDUClick() {
        selectDocument(DocumentType.DDU)
    }

    fun onGallerySelected(documentType: DocumentType) {
        sendAction(Action.OpenGallery(documentType, MIME_TYPE))
    }

    /**
     * Returns null when the context is null or createTempFile throws. The name is the
     * getYMDFilename prefix plus a random part and a .jpg suffix. If getExternalFilesDir returns
     * null, createTempFile falls back to the system temp directory.
     */
    private fun createImageFile(context: Context?): File? {
        var image: File? = null
        if (context != null) {
            val imageFileName = getYMDFilename()
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            try {
                image = File.createTempFile(
                    imageFileName,
                    ".jpg",
                    storageDir
                )
            } catch (e: IOException) {
            }
        }
        return image
    }

    /**
     * Absent files are sent as empty strings, in fixed order: DDU, then pay check.
     * OpenSuccessReturnDeposit is emitted only if sendDocuments returns without throwing. A throw
     * sets a SEND error, so the retry button calls this method again.
     */
    fun onContinueClick() {
        val errorHandler = { _: Throwable ->
            handleLoadingError(State.Type.Error.ErrorType.SEND)
        }
        launch(
            onError = errorHandler
        ) {
            viewState = viewState.copy(type = State.Type.Loading(false))
            returnDepositInteractor.sendDocuments(
                initParams.depositId,
                null,
                listOf(
                    ReturnDepositSendDocumentsRequest.DocumentFile(
                        viewState.ddu?.file ?: "",
                        ReturnDepositDocument.DocumentType.DDU.documentNumber
                    ),
                    ReturnDepositSendDocumentsRequest.DocumentFile(
                        viewState.payCheck?.file ?: "",
                        ReturnDepositDocument.DocumentType.PAY_CHECK.documentNumber
                    )
                )
            )
            sendAction(Action.OpenSuccessReturnDeposit)
        }
    }

    fun onPayCheckClick() {
        selectDocument(DocumentType.PayCheck)
    }

    /**
     * Options are keyed by SelectOptions so the UI can map the label the user chose back to camera
     * or gallery for the same document type.
     */
    private fun selectDocument(docType: DocumentType) {
        val title = when (docType) {
            DocumentType.DDU -> resourcesProvider.getString(R.string.return_deposit_documents_title_ddu)
            DocumentType.PayCheck -> resourcesProvider.getString(R.string.return_deposit_documents_title_pay_check)
        }
        val options = mapOf(
            Action.SelectOptions.CAMERA to resourcesProvider.getString(R.string.attach_photo_dialog_item_camera),
            Action.SelectOptions.GALLERY to resourcesProvider.getString(R.string.attach_photo_dialog_item_gallery)
        )
        sendAction(Action.SelectImage(docType, title, options))
    }

    /**
     * A null URI leaves state untouched, and so does a null document type, through the else
     * branch. Example: the server needs both documents and the DDU arrives first, so payCheck is
     * null and the button stays off until the pay check is picked.
     */
    fun processFile(context: Context, outPutUri: Uri?, documentType: DocumentType?) {
        if (outPutUri == null) {
            return
        }
        launch {
            val file = retrieveFile(context, outPutUri)
            when (documentType) {
                DocumentType.DDU -> {
                    // Each branch turns the button on only if the other document is not needed
                    // or was already picked.
                    viewState = viewState.copy(
                        ddu = file,
                        dduText = resourcesProvider.getString(R.string.return_deposit_documents_add_document),
                        isButtonActive = !viewState.needPayCheck || viewState.payCheck != null
                    )
                }
                DocumentType.PayCheck -> {
                    viewState = viewState.copy(
                        payCheck = file,
                        payCheckText = resourcesProvider.getString(R.string.return_deposit_documents_add_document),
                        isButtonActive = !viewState.needDDU || viewState.ddu != null
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * The display name is the URI's last path segment, so a URI ending in /JPEG_x.jpg yields
     * JPEG_x.jpg.
     */
    private fun retrieveFile(
        context: Context,
        outPutUri: Uri
    ): Base64File {
        val base64File = Base64Utils.uriToBase64(context, outPutUri)
        val pathSegments = outPutUri.pathSegments
        val imageName = pathSegments[pathSegments.size - 1]
        return Base64File(base64File, imageName)
    }


    /**
     * Each call starts from a blank Loading(true) state, so files picked earlier are dropped when
     * loading is retried. A null response, a null result or any ApiError leads to a LOAD error.
     * Example: DDU exist=false and pay check exist=true gives needDDU true, needPayCheck false and
     * the button off. Picking the DDU then turns it on, because the pay check is not needed.
     */
    private fun loadDocumentsStatus() {
        val errorHandler = { _: Throwable ->
            handleLoadingError(State.Type.Error.ErrorType.LOAD)
        }
        launch(
            onError = errorHandler,
        ) {
            viewState = State(
                type = State.Type.Loading(true),
                needDDU = false,
                ddu = null,
                dduText = "",
                needPayCheck = false,
                payCheck = null,
                payCheckText = "",
                isButtonActive = false
            )
            val response = returnDepositInteractor.getDocuments(initParams.depositId)
            val result: List<ReturnDepositDocument>? = response?.result
            val error: ApiError? = response?.error
            if (result != null && error == null) {
                // A document type missing from the result leaves its entry null. Its text is then
                // empty and its need flag false.
                val ddu = result.firstOrNull { it.documentType == ReturnDepositDocument.DocumentType.DDU }
                val payCheck = result.firstOrNull { it.documentType == ReturnDepositDocument.DocumentType.PAY_CHECK }
                val dduExist = ddu?.exist
                val dduText =
                    when {
                        dduExist == false -> resourcesProvider.getString(R.string.return_deposit_documents_no_document)
                        dduExist == true -> resourcesProvider.getString(R.string.return_deposit_documents_not_downloaded)
                        else -> ""
                    }

                val payCheckExist = payCheck?.exist
                val payCheckText =
                    when {
                        payCheckExist == false -> resourcesProvider.getString(R.string.return_deposit_documents_no_document)
                        payCheckExist == true -> resourcesProvider.getString(R.string.return_deposit_documents_not_downloaded)
                        else -> ""
                    }
                viewState = State(
                    type = State.Type.Data,
                    needDDU = ddu?.exist == false,
                    ddu = null,
                    dduText = dduText,
                    needPayCheck = payCheck?.exist == false,
                    payCheck = null,
                    payCheckText = payCheckText,
                    // active only when neither document has to be uploaded
                    isButtonActive = !(payCheck?.exist == false) && !(ddu?.exist == false)
                )
            } else {
                handleLoadingError(State.Type.Error.ErrorType.LOAD)
            }
        }
    }

    /**
     * needDDU and needPayCheck come from the server's exist flags. ddu and payCheck hold the
     * encoded files picked in this session.
     */
    data class State(
        val type: Type,
        val needDDU: Boolean,
        val ddu: Base64File?,
        val dduText: String,
        val needPayCheck: Boolean,
        val payCheck: Base64File?,
        val payCheckText: String,
        val isButtonActive: Boolean
    ) {
        sealed class Type {
            object Data : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
                val errorType: ErrorType
            ) : Type() {
                /**
                 * Records which step failed, so onErrorClick knows whether to reload the status or
                 * resend the documents.
                 */
                enum class ErrorType {
                    LOAD, SEND
                }
            }

            data class Loading(val isSolid: Boolean) : Type()
        }
    }

    /**
     * One-off events for the view, emitted through sendAction rather than stored in State.
     */
    interface Action {
        class SelectImage(
            val documentType: DocumentType,
            val title: String,
            val options: Map<SelectOptions, String>
        ) : Action

        enum class SelectOptions {
            CAMERA, GALLERY
        }

        class OpenCamera(val documentType: DocumentType, val outputFileUri: Uri?) : Action
        class OpenGallery(val documentType: DocumentType, val type: String) : Action
        object GoBack : Action
        object OpenSuccessReturnDeposit : Action
    }

    /**
     * The statistic is sent in its own coroutine, so the error state is set without waiting for
     * it.
     */
    private fun handleLoadingError(errorType: State.Type.Error.ErrorType) {
        launch { sendStatisticError() }
        viewState = getCommonError(errorType)
    }

    /**
     * Copies every document field from the current state, so after a SEND failure the picked files
     * are still there when the retry resends them.
     */
    private fun getCommonError(errorType: State.Type.Error.ErrorType): State {
        return State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.error_empty_title),
                subtitle = resourcesProvider.getString(R.string.error_empty_message),
                buttonText = resourcesProvider.getString(R.string.error_empty_refresh),
                imageRes = R.drawable.ic_network_error,
                errorType = errorType
            ),
            needDDU = viewState.needDDU,
            ddu = viewState.ddu,
            dduText = viewState.dduText,
            needPayCheck = viewState.needPayCheck,
            payCheck = viewState.payCheck,
            payCheckText = viewState.payCheckText,
            isButtonActive = viewState.isButtonActive
        )
    }

    /**
     * Meant only for when the current type is Error, since the type is cast to Error before its
     * errorType is read.
     */
    fun onErrorClick() {
        when ((viewState.type as State.Type.Error).errorType) {
            State.Type.Error.ErrorType.LOAD -> loadDocumentsStatus()
            State.Type.Error.ErrorType.SEND -> onContinueClick()
        }
    }

    /**
     * Pattern yyyyMMdd_HHmmss with a fixed ru-RU locale. The trailing underscore separates the
     * timestamp from the random part that createTempFile appends.
     */
    private fun getYMDFilename(): String {
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru", "RU")).format(Date())
        return "JPEG_${timeStamp}_"
    }


    /**
     * depositId is used both to fetch the document status and to send the files.
     */
    data class InitParams(val depositId: Int)

    /**
     * Parcelable, so the chosen document type can travel in a Bundle alongside the camera or
     * gallery request.
     */
    sealed interface DocumentType : Parcelable {
        @Parcelize
        object DDU : DocumentType
        @Parcelize
        object PayCheck : DocumentType
    }
}
