/*
 * Runs the screen where a deposit refund is sent to a card, either a common card or a bank card
 * with bank details. Each input handler copies one field into the immutable State, then recomputes
 * whether the continue button is enabled. Picking the bank option fetches a statement document. An
 * image attached from the camera or gallery is Base64-encoded and uploaded. Continue sends the
 * refund request and emits a navigation action. Any failing step swaps the state type for an Error
 * tagged with that step, so the retry button reruns the same operation.
 */
package ru.bravilor.presentation.returndeposit.mode2and4.card

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.bravilor.R
import ru.bravilor.data.deposit.model.remote.request.ReturnDepositSendDocumentsRequest
import ru.bravilor.data.deposit.model.remote.response.ReturnDepositDocument
import ru.bravilor.data.oldapi.response.Base64File
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.download.DownloadHelper
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.utils.Base64Utils

/**
 * The depositId from initParams is used by all three requests. Screen events reach the view
 * through sendAction, and everything else goes through viewState.
 */
class ReturnDepositCardViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val downloadInteractor: DownloadHelper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<ReturnDepositCardViewModel.State, ReturnDepositCardViewModel.Action>() {

    companion object {
        private const val MIME_TYPE = "image/*"
        /**
         * FileProvider.getUriForFile throws if this authority or the file's directory is not
         * configured for the app's provider.
         */
        private const val AUTHORITY = "su.art.bravilor.provider"
    }

    init {
        // The screen starts on the common-card option with empty fields and the button disabled.
        // No document is attached and no statement is loaded.
        viewState = State(
            type = State.Type.Data,
            checkedTag = resourcesProvider.getString(R.string.r_commonCardRefund),
            cardNumber = "",
            userName = "",
            bik = "",
            bankName = "",
            paymentAccount = "",
            statementDocument = null,
            document = null,
            documentText = resourcesProvider.getString(R.string.t_receiptOfReturnApplicationIsAtachedFile),
            userAgreement = false,
            applicationUploaded = false,
            isButtonEnabled = false,
        )
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    /**
     * Choosing the bank option calls loadDocument, which starts a coroutine. The state type is
     * then set to Data, and the button is recomputed for the new option. For example, switching to
     * bank disables the button until an application upload succeeds.
     */
    fun onCardOptionSelected(tag: String) {
        viewState = viewState.copy(checkedTag = tag)
        val isBank = viewState.checkedTag == resourcesProvider.getString(R.string.r_bankCardRefund)
        if (isBank) {
            loadDocument()
        }
        viewState = viewState.copy(type = State.Type.Data, isButtonEnabled = checkIsButtonEnabled())
    }

    /**
     * Each field handler writes its field in one copy and recomputes the button in a second copy.
     * The order matters because checkIsButtonEnabled reads the stored viewState, not the argument.
     */
    fun onOwnerNameChanged(name: String) {
        viewState = viewState.copy(userName = name)
        viewState = viewState.copy(isButtonEnabled = checkIsButtonEnabled())
    }

    fun onCardNumberChanged(number: String) {
        viewState = viewState.copy(cardNumber = number)
        viewState = viewState.copy(isButtonEnabled = checkIsButtonEnabled())
    }

    fun onAccountChanged(account: String) {
        viewState = viewState.copy(paymentAccount = account)
        viewState = viewState.copy(isButtonEnabled = checkIsButtonEnabled())
    }

    fun onBikChanged(bik: String) {
        viewState = viewState.copy(bik = bik)
        viewState = viewState.copy(isButtonEnabled = checkIsButtonEnabled())
    }

    fun onBankNameChanged(bankName: String) {
        viewState = viewState.copy(bankName = bankName)
        viewState = viewState.copy(isButtonEnabled = checkIsButtonEnabled())
    }

    fun onUserAgreement(checked: Boolean) {
        viewState = viewState.copy(userAgreement = checked)
        viewState = viewState.copy(isButtonEnabled = checkIsButtonEnabled())
    }

    fun onDownloadButtonClick() {
        // A statement that has not been loaded is passed as an empty string rather than null.
        downloadInteractor.downloadFile(viewState.statementDocument.orEmpty())
    }

    /**
     * Asks the view to show a chooser whose options are keyed by SelectOptions, with localized
     * labels.
     */
    fun selectDocument() {
        sendAction(
            Action.SelectImage(
                title = resourcesProvider.getString(R.string.t_actionWith),
                options = mapOf(
                    Action.SelectOptions.CAMERA to resourcesProvider.getString(R.string.t_takeAPhotoOfYourCard),
                    Action.SelectOptions.GALLERY to resourcesProvider.getString(R.string.t_chooseFromGallery)
                )
            )
        )
    }

    fun onCameraSelected(context: Context) {
        // If the temp file cannot be created, OpenCamera is sent with a null uri instead of
        // failing.
        val uri = createImageFile(context)?.let { file ->
            FileProvider.getUriForFile(context, AUTHORITY, file)
        }
        sendAction(Action.OpenCamera(uri))
    }

    fun onGallerySelected() {
        sendAction(Action.OpenGallery(MIME_TYPE))
    }

    fun processFile(context: Context, outPutUri: Uri?) {
        // A null uri ends the call with no state change.
        outPutUri ?: return
        launch {
            val file = retrieveFile(context, outPutUri)
            // The Base64 content, not a path, is stored in document. The button is recomputed
            // here, but applicationUploaded only becomes true once sendFile succeeds.
            viewState = viewState.copy(
                document = file.file,
                documentText = resourcesProvider.getString(R.string.t_attachedFile),
                isButtonEnabled = checkIsButtonEnabled(),
            )
            sendFile()
        }
    }

    fun onErrorResetClick() {
        // The errorType recorded by getCommonError picks which operation to rerun. The cast
        // expects the state type to be Error at this point.
        when ((viewState.type as State.Type.Error).errorType) {
            State.Type.Error.ErrorType.LOAD_DOCUMENT -> loadDocument()
            State.Type.Error.ErrorType.UPLOAD_DOCUMENT -> sendFile()
            State.Type.Error.ErrorType.APPLY -> onContinueClick()
        }
    }

    fun onContinueClick() {
        // Any exception, or a response that is not a clean success, ends in an APPLY error, so
        // retry calls this method again.
        launch(onError = { handleLoadingError(State.Type.Error.ErrorType.APPLY) }) {
            viewState = viewState.copy(type = State.Type.Loading(State.Type.Loading.LoadingType.APPLY))
            val cardNumber = viewState.cardNumber
            val isBank = viewState.checkedTag == resourcesProvider.getString(R.string.r_bankCardRefund)
            // The bank fields are sent only for the bank option. For a common card they go as
            // null, even if the user typed them earlier.
            val bankName = if (isBank) viewState.bankName else null
            val bik = if (isBank) viewState.bik else null
            val paymentAccount = if (isBank) viewState.paymentAccount else null
            val response = returnDepositInteractor.returnDepositReq(
                depositId = initParams.depositId,
                cardNumber = cardNumber,
                bankName = bankName,
                bankBik = bik,
                bankAccount = paymentAccount,
            )
            // Success needs result to be exactly true and error to be null. A null response or a
            // false result both count as failure.
            if (response?.result == true && response?.error == null) {
                viewState = viewState.copy(type = State.Type.Data)
                sendAction(Action.OpenNextNextScreen(initParams.depositId))
            } else {
                handleLoadingError(State.Type.Error.ErrorType.APPLY)
            }
        }
    }

    private fun loadDocument() {
        // The statement is cached in state, so choosing the bank option again does not refetch it
        // after one successful load.
        if (viewState.statementDocument != null) return
        launch(onError = { handleLoadingError(State.Type.Error.ErrorType.LOAD_DOCUMENT) }) {
            viewState = viewState.copy(type = State.Type.Loading(State.Type.Loading.LoadingType.STATEMENT))
            val data = returnDepositInteractor.returnDepositApplication(initParams.depositId)
            val result = data?.result
            val error = data?.error

            // Only the result's content is kept. A failed load leaves statementDocument null, so
            // the next bank selection or retry tries again.
            if (result != null && error == null) {
                viewState = viewState.copy(type = State.Type.Data, statementDocument = result.content)
            } else {
                handleLoadingError(State.Type.Error.ErrorType.LOAD_DOCUMENT)
            }
        }
    }

    private fun sendFile() {
        launch(onError = { handleLoadingError(State.Type.Error.ErrorType.UPLOAD_DOCUMENT) }) {
            viewState = viewState.copy(type = State.Type.Loading(State.Type.Loading.LoadingType.UPLOAD))
            // A missing document is uploaded as an empty string.
            val document = viewState.document.orEmpty()
            val filesData = listOf(
                ReturnDepositSendDocumentsRequest.DocumentFile(
                    url = document,
                    type = ReturnDepositDocument.DocumentType.CARD_OWNER_APPLICATION.documentNumber
                )
            )
            // Only the newly attached image goes in files. It is tagged as the card-owner
            // application category. The reason is null: this upload carries none.
            val response = returnDepositInteractor.sendDocuments(
                depositId = initParams.depositId,
                reason = null,
                files = filesData,
            )

            // On success the upload is marked done and the text changes. The button is recomputed
            // in a separate copy because it reads applicationUploaded from the stored state.
            if (response?.result == true && response?.error == null) {
                viewState = viewState.copy(
                    type = State.Type.Data,
                    documentText = resourcesProvider.getString(R.string.t_applicationDocumentHaseBean),
                    applicationUploaded = true,
                )
                viewState = viewState.copy(isButtonEnabled = checkIsButtonEnabled())
            } else {
                handleLoadingError(State.Type.Error.ErrorType.UPLOAD_DOCUMENT)
            }
        }
    }

    private fun createImageFile(context: Context): File? = try {
        // The file goes in the app's external Pictures directory with a timestamped prefix and a
        // .jpg suffix. If getExternalFilesDir returns null, createTempFile falls back to the
        // default temporary directory.
        File.createTempFile(
            getYMDFilename(),
            ".jpg",
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    } catch (e: IOException) {
        null
    }

    private fun getYMDFilename(): String {
        // The timestamp is a four-digit year, then month and day, an underscore, and hours,
        // minutes and seconds. The trailing underscore separates it from the random part that
        // createTempFile appends.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru", "RU")).format(Date())
        return "JPEG_${timeStamp}_"
    }

    private fun retrieveFile(context: Context, uri: Uri): Base64File {
        val encodedImage = Base64Utils.uriToBase64(context, uri)
        // The file name is the last path segment. For example, segments images, media, 42 give
        // "42".
        val fullName = uri.pathSegments.let { it[it.size - 1] }
        return Base64File(file = encodedImage, fileName = fullName)
    }

    private fun checkIsButtonEnabled(): Boolean {
        // The common option needs a card number and agreement. The bank option also needs the
        // owner name, BIK, bank name, account and an uploaded application. Any other tag value
        // gives false.
        val isNotBank = viewState.checkedTag == resourcesProvider.getString(R.string.r_commonCardRefund)
        return if (isNotBank) {
            viewState.cardNumber.isNotEmpty()
                    && viewState.userAgreement
        } else {
            val isBank = viewState.checkedTag == resourcesProvider.getString(R.string.r_bankCardRefund)
            isBank
                    && viewState.cardNumber.isNotEmpty()
                    && viewState.userName.isNotEmpty()
                    && viewState.bik.isNotEmpty()
                    && viewState.bankName.isNotEmpty()
                    && viewState.paymentAccount.isNotEmpty()
                    && viewState.applicationUploaded
                    && viewState.userAgreement
        }
    }

    private fun handleLoadingError(errorType: State.Type.Error.ErrorType) {
        // Statistics are sent in their own coroutine, so the error state is set right away without
        // waiting for them.
        launch {
            sendStatisticError()
        }
        viewState = getCommonError(errorType)
    }

    private fun getCommonError(errorType: State.Type.Error.ErrorType): State {
        // Builds a full copy of the current state in which only the type changes. Entered fields,
        // documents and flags survive the error, so retry works on the same data.
        return State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.e_unhandled_error_title),
                subtitle = resourcesProvider.getString(R.string.e_unhandled_error_desc),
                buttonText = resourcesProvider.getString(R.string.e_unhandled_error_retry),
                imageRes = R.drawable.error_404_image,
                errorType = errorType,
            ),
            checkedTag = viewState.checkedTag,
            cardNumber = viewState.cardNumber,
            userName = viewState.userName,
            bik = viewState.bik,
            bankName = viewState.bankName,
            paymentAccount = viewState.paymentAccount,
            statementDocument = viewState.statementDocument,
            document = viewState.document,
            documentText = viewState.documentText,
            userAgreement = viewState.userAgreement,
            applicationUploaded = viewState.applicationUploaded,
            isButtonEnabled = viewState.isButtonEnabled,
        )
    }

    /**
     * A single immutable snapshot of the screen. Every change replaces it through copy.
     */
    data class State(
        val type: Type,
        val checkedTag: String,
        val cardNumber: String,
        val userName: String,
        val bik: String,
        val bankName: String,
        val paymentAccount: String,
        val statementDocument: String?,
        val document: String?,
        val documentText: String?,
        val userAgreement: Boolean,
        val applicationUploaded: Boolean,
        val isButtonEnabled: Boolean,
    ) {
        sealed class Type {
            object Data : Type()
            /**
             * Each loading type matches one operation: STATEMENT for loadDocument, UPLOAD for
             * sendFile and APPLY for onContinueClick.
             */
            data class Loading(val loadingType: LoadingType) : Type() {
                enum class LoadingType {
                    STATEMENT,
                    UPLOAD,
                    APPLY,
                }
            }
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int,
                val errorType: ErrorType
            ) : Type() {
                /**
                 * Each value maps to the operation that onErrorResetClick reruns.
                 */
                enum class ErrorType {
                    LOAD_DOCUMENT,
                    UPLOAD_DOCUMENT,
                    APPLY
                }
            }
        }
    }

    /**
     * One-off events for the view: back navigation, the image source chooser, camera or gallery
     * launch, and moving on with the deposit id.
     */
    interface Action {
        object GoBack : Action
        class SelectImage(val title: String, val options: Map<SelectOptions, String>) : Action
        class OpenCamera(val outputFileUri: Uri?) : Action
        class OpenGallery(val type: String) : Action
        class OpenNextNextScreen(val depositId: Int) : Action

        enum class SelectOptions {
            CAMERA, GALLERY
        }
    }

    /**
     * Holds the id of the deposit whose refund this screen handles.
     */
    data class InitParams(val depositId: Int)

}
