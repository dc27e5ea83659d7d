/*
 * Drives the screen for returning a deposit after a mortgage rejection, moving its state between
 * loading, data and error. On creation it loads the deposit's document statuses and decides
 * whether a bank rejection document still has to be supplied. The user picks a reason and can
 * supply a photo from the camera or gallery; the image is read into a Base64File kept in state.
 * Continue sends the reason and that file through the interactor, then emits a success action.
 * Failures invoke the statistic error use case and show an error state whose type decides whether
 * retry reloads or resends.
 */
package ru.bravilor.presentation.returndeposit.mode1.mortgagereject

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import ru.bravilor.R
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositSendDocumentsRequest
import ru.bravilor.data.deposit.model.remote.response.ReturnDepositDocument.DocumentType
import ru.bravilor.data.oldapi.response.Base64File
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.utils.Base64Utils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MortgageRejectReturnViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<MortgageRejectReturnViewModel.State, MortgageRejectReturnViewModel.Action>() {

    companion object {
        private const val MIME_TYPE = "image/*"
        /**
         * Passed to FileProvider.getUriForFile, so it must name a FileProvider the app declares.
         */
        private const val AUTHORITY = "su.art.bravilor.provider"
    }

    data class InitParams(
        val depositId: Int,
    )

    /**
     * The whole screen is held here; mortgageDoc stays null until processFile reads a picked
     * image.
     */
    data class State(
        val type: Type,
        val needMortgage: Boolean,
        val mortgageDoc: Base64File?,
        val mortgageText: String,
        val selectedReason: String,
        val isButtonActive: Boolean,
    ) {
        sealed class Type {
            object Data : Type()

            /**
             * isSolid is true for the initial load and false while documents are being sent.
             */
            data class Loading(val isSolid: Boolean) : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
                val errorType: ErrorType,
            ) : Type() {
                /**
                 * Tells onErrorClick which operation to repeat.
                 */
                enum class ErrorType {
                    LOAD, SEND
                }
            }
        }
    }

    sealed interface Action {
        object GoBack : Action

        class SelectImage(val title: String, val options: Map<SelectOptions, String>) : Action

        enum class SelectOptions {
            CAMERA, GALLERY
        }

        class OpenGallery(val type: String) : Action

        /**
         * outputFileUri is null when the temporary image file could not be created.
         */
        class OpenCamera(val outputFileUri: Uri?) : Action

        object OpenSuccessReturnDeposit : Action

    }

    /**
     * Loading starts as soon as the view model is constructed, so the first state comes from
     * loadDocumentsStatus.
     */
    init {
        loadDocumentsStatus()
    }

    fun onUploadMortgageClick() {
        selectDocument()
    }

    fun onReasonSelected(reason: String) {
        viewState = viewState.copy(selectedReason = reason)
    }

    fun onContinueClick() {
        // A failure here produces an error of type SEND, so retrying reruns this same method.
        launch(onError = { handleLoadingError(State.Type.Error.ErrorType.SEND) }) {
            viewState = viewState.copy(type = State.Type.Loading(false))

            returnDepositInteractor.sendDocuments(
                depositId = initParams.depositId,
                reason = viewState.selectedReason,
                files = listOf(
                    ReturnDepositSendDocumentsRequest.DocumentFile(
                        url = viewState.mortgageDoc?.file.orEmpty(),
                        type = DocumentType.BANK_REJECT.documentNumber
                    )
                )
            )
            // Reached only if sendDocuments returned without throwing.
            sendAction(Action.OpenSuccessReturnDeposit)
        }
    }

    fun onErrorClick() {
        // Must only be called while the state type is Error; otherwise this cast throws
        // ClassCastException.
        when ((viewState.type as State.Type.Error).errorType) {
            State.Type.Error.ErrorType.LOAD -> loadDocumentsStatus()
            State.Type.Error.ErrorType.SEND -> onContinueClick()
        }
    }

    private fun loadDocumentsStatus() {
        launch(onError = { handleLoadingError(State.Type.Error.ErrorType.LOAD) }) {
            // Replaces the whole state, so any earlier reason or picked file is cleared before
            // reloading.
            viewState = State(
                type = State.Type.Loading(true),
                needMortgage = false,
                mortgageDoc = null,
                mortgageText = "",
                selectedReason = "",
                isButtonActive = false
            )

            val response = returnDepositInteractor.getDocuments(initParams.depositId)
            val documentStatuses = response?.result

            // A null result and a non-null error are both treated as a load failure.
            if (documentStatuses != null && response?.error == null) {
                val bankReject =
                    documentStatuses.firstOrNull { it.documentType == DocumentType.BANK_REJECT }

                // For example, an existing BANK_REJECT entry gives the uploaded text, a missing
                // file gives the use-file text, and no BANK_REJECT entry at all gives empty text.
                val mortgageText = when (bankReject?.exist) {
                    true -> resourcesProvider.getString(R.string.file_uploaded)
                    false -> resourcesProvider.getString(R.string.use_file)
                    null -> ""
                }

                // Only an entry whose exist is false requires an upload; no entry counts as not
                // needed.
                val needMortgage = bankReject?.exist == false

                viewState = State(
                    type = State.Type.Data,
                    needMortgage = needMortgage,
                    mortgageDoc = null,
                    mortgageText = mortgageText,
                    selectedReason = "",
                    isButtonActive = !needMortgage && viewState.selectedReason.isNotEmpty()
                )
            } else {
                handleLoadingError(State.Type.Error.ErrorType.LOAD)
            }
        }
    }

    private fun handleLoadingError(error: State.Type.Error.ErrorType) {
        // The statistic call runs in its own coroutine, so the error state is set without waiting
        // for it.
        launch { sendStatisticError.invoke() }
        viewState = getCommonError(error)
    }

    private fun selectDocument() {
        sendAction(
            Action.SelectImage(
                resourcesProvider.getString(R.string.ic_change_photo),
                buildMap {
                    put(Action.SelectOptions.CAMERA, resourcesProvider.getString(R.string.take_photo))
                    put(Action.SelectOptions.GALLERY, resourcesProvider.getString(R.string.select_photo))
                }
            )
        )
    }

    fun onCameraSelected(context: Context) {
        // If the file cannot be created, OpenCamera is still sent, carrying a null URI.
        val outputFileUri = createImageFile(context)?.let { imageFile ->
            FileProvider.getUriForFile(context, AUTHORITY, imageFile)
        }
        sendAction(Action.OpenCamera(outputFileUri))
    }

    fun onGallerySelected() {
        sendAction(Action.OpenGallery(MIME_TYPE))
    }

    fun processFile(context: Context, outPutUri: Uri?) {
        // A null URI, such as from a cancelled pick, leaves the state unchanged.
        outPutUri ?: return

        launch {
            val imgFile = retrieveFile(context, outPutUri)
            // The button becomes active once any file is read, whatever reason is selected.
            viewState = viewState.copy(
                mortgageDoc = imgFile,
                mortgageText = resourcesProvider.getString(R.string.file_upload_complete),
                isButtonActive = true
            )
        }
    }

    private fun retrieveFile(context: Context, outPutUri: Uri): Base64File {
        val base64String = Base64Utils.uriToBase64(context, outPutUri)
        // The last path segment becomes the file name, so a URI ending in /photos/img.jpg gives
        // img.jpg; a URI with no path segments makes this index throw.
        val fileName = outPutUri.pathSegments.let { it[it.size - 1] }
        return Base64File(base64String, fileName)
    }

    private fun createImageFile(context: Context?): File? {
        return context?.let {
            // Create an image file name
            val imageFileName = "${getYMDFilename()}"
            // getExternalFilesDir may return null; createTempFile then falls back to the default
            // temporary directory.
            val storageDir: File? =
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile inserts a unique string between prefix and suffix, so repeated shots
            // in the same second get distinct files; an IOException yields null.
            return try {
                File.createTempFile(
                    imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
                )
            } catch (e: IOException) {
                null
            }
        }
    }

    private fun getYMDFilename(): String {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru", "RU")).format(Date())
        return "JPEG_${timeStamp}_"
    }

    /**
     * Only the type changes; every other field is copied from the current state, so a retry keeps
     * the chosen reason and file.
     */
    private fun getCommonError(errorType: State.Type.Error.ErrorType) = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.error_try_again),
            subtitle = resourcesProvider.getString(R.string.description),
            buttonText = resourcesProvider.getString(R.string.repeat),
            imageRes = R.drawable.ic_network_error,
            errorType = errorType
        ),
        needMortgage = viewState.needMortgage,
        mortgageDoc = viewState.mortgageDoc,
        mortgageText = viewState.mortgageText,
        selectedReason = viewState.selectedReason,
        isButtonActive = viewState.isButtonActive
    )

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }
}
