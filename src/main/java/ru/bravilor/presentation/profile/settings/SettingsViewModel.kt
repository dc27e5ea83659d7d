/*
 * Backs the profile settings screen: it loads the user record and the bonus card in parallel, maps
 * them into a State for the screen to render, and handles avatar upload, notification toggles,
 * logout and account deletion. Nearly every change builds the next State with copy over the
 * current viewState, so dialog flags, photoUri and wasChanged carry from one call to the next.
 * One-off effects such as toasts, navigation, and camera or gallery launches are sent as Action
 * values through sendAction rather than kept in state. Notification toggles build a full
 * UserRequest from the UserData held in state and reload the user on success, so they depend on an
 * earlier successful load.
 */
package ru.bravilor.presentation.profile.settings

import android.content.Context
import android.net.Uri
import android.os.Build
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.delay
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.data.profiledata.userdata.model.remote.request.UserRequest
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.domain.file.FileInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.profile.settings.model.UserDataUiMapper
import ru.bravilor.presentation.profile.settings.model.UserDataUiModel

/**
 * ResourcesProvider is implemented by delegation, so every getString here resolves through the
 * injected resourcesProvider.
 */
class SettingsViewModel(
  private val authRepository: AuthRepository,
  private val sendStatisticError: SendStatisticErrorUseCase,
  private val userDataRepository: UserDataRepository,
  private val fileInteractor: FileInteractor,
  private val mapper: UserDataUiMapper,
  private val preferencesHelper: SharedPreferencesHelper,
  resourcesProvider: ResourcesProvider,
) : BaseViewModel<SettingsViewModel.State, SettingsViewModel.Action>(), ResourcesProvider by resourcesProvider {

  /**
   * data keeps the raw UserData that update requests are built from, while userInfo is its mapped
   * UI form; wasChanged becomes true after a successful update or avatar upload and is reported
   * when leaving the screen.
   */
  data class State(
    val type: State.Type,
    val photoUri: Uri?,
    val userInfo: UserDataUiModel,
    val data: UserData,
    val statusImage: Int?,
    val logoutDialog: Boolean,
    val deleteDialog: Boolean,
    val photoSelectDialog: Boolean,
    val wasChanged: Boolean,
  ) {
    sealed class Type {
      object Data: State.Type()
      /**
       * isTransparent is false for the first load and true for reloads after a change and while an
       * account deletion is pending.
       */
      data class Loading(val isTransparent: Boolean): State.Type()
      data class Error(val title: String, val subtitle: String, val buttonText: String, val imageRes: Int): State.Type()
    }
  }

  sealed interface Action {
    object CheckPushPermission: Action
    class OpenGallery(val type: String): Action
    class OpenCamera(val outputFileUri: Uri?): Action
    class ShowToast(val message: String): Action
    class GoBack(val needRefresh: Boolean): Action
    object OpenAboutApp: Action
    object OnLogoutSuccess: Action
  }

  /**
   * Loading starts on construction, and getUser sets a Loading State before its requests run.
   */
  init { loadUserData() }

  fun loadUserData() = launch(
    onError = { e -> viewState = getCommonError((e as? HttpException)?.code()) }
  ) {
    getUser(false)
  }

  /**
   * afterChange sets the Loading transparency and wasChanged, and it decides the empty-response
   * case: after an update only a toast is sent, while on a plain load the error screen is shown.
   */
  private suspend fun getUser(afterChange: Boolean) {
    // This reset clears the dialog flags and photoUri and puts empty placeholders in userInfo and
    // data until the responses arrive.
    viewState = State(
      type = State.Type.Loading(afterChange),
      photoUri = null, statusImage = null, userInfo = UserDataUiModel("", null, false, false, false), data = UserData(),
      logoutDialog = false, deleteDialog = false, photoSelectDialog = false, wasChanged = afterChange,
    )

    // Запрашиваем данные пользователя и бонусную карту параллельно
    val userResponseAsync = async { userDataRepository.getUser() }
    val statusResponseAsync = async { userDataRepository.getBonusCard() }

    // Both results are awaited before branching, so the bonus-card status image is ready when the
    // Data state is built.
    val userResponse = userResponseAsync.await()
    val statusResponse = statusResponseAsync.await()
    val userData = userResponse?.result
    val errorData = userResponse?.error
    // statusImage stays null when the card response or its result is null.
    val statusImage = statusResponse?.result?.getType()?.statusDrawable

    // A server error takes priority even if a result is also present; only a response with neither
    // falls through to the last two branches.
    when {
      errorData != null -> {
        getCommonError(errorData.error_code).let { viewState = it }
        errorData.error_message?.let { sendAction(Action.ShowToast(it)) }
      }
      userData != null -> {
        // Name and avatar are written to preferences on every successful load.
        preferencesHelper.run {
          setUserName(userData.name)
          setUserAvatar(userData.avatar)
        }

        viewState = State(
          type = State.Type.Data, statusImage = statusImage,
          photoUri = null, data = userData,  userInfo = mapper.mapToUi(userData),
          logoutDialog = false, deleteDialog = false, photoSelectDialog = false, wasChanged = afterChange,
        )
      }
      afterChange -> sendAction(Action.ShowToast(getString(R.string.error)))
      else -> viewState = getCommonError()
    }
  }

  /**
   * photoUri and wasChanged are copied from the current state, so a pending camera Uri and an
   * earlier successful change survive the switch to the error screen; the code is tracked as a
   * string, or null when none is given.
   */
  private fun getCommonError(
    errorCode: Int? = null
  ) = State(
    type = State.Type.Error(
      title = getString(R.string.unknown_error),
      subtitle = getString(R.string.error_try_again),
      buttonText = getString(R.string.try_again_error),
      imageRes = R.drawable.error_icon,
    ),
    photoUri = viewState.photoUri, statusImage = null,
    userInfo = UserDataUiModel("", null, false, false, false), data = UserData(),
    logoutDialog = false, deleteDialog = false, photoSelectDialog = false, wasChanged = viewState.wasChanged,
  ).also { trackError(Analytics.AnalyticsEvent.PROFILE_SETTINGS_ERROR, errorCode?.toString()) }

  /**
   * A failure only shows a toast and leaves the state as it is; a success reloads through
   * getUser(true), which shows a transparent Loading state and then sets wasChanged.
   */
  private fun updateUser(request: UserRequest) {
    launch(
      onError = {
        launch { sendStatisticError() }
        sendAction(Action.ShowToast(getString(R.string.error)))
      },
    ) {
      val updateResponse = userDataRepository.updateUser(request)
      val errorData = updateResponse?.error
      val result = updateResponse?.result

      when {
        errorData != null -> sendAction(Action.ShowToast(getString(R.string.error)))
        result == null -> sendAction(Action.ShowToast(getString(R.string.error)))
        else -> {
          sendAction(Action.ShowToast(getString(R.string.update_user_success)))
          getUser(true)
        }
      }
    }
  }

  fun processFile(context: Context, uri: Uri? = null) {
    // A gallery pick passes its uri, and a camera capture passes none, so the Uri stored by
    // onCameraSelected is used; if neither exists, nothing is uploaded.
    val outPutUri = uri ?: viewState.photoUri ?: return
    launch(
      onError = {
        launch { sendStatisticError() }
        sendAction(Action.ShowToast(getString(R.string.error)))
      },
    ) {
      val bitmapFile = fileInteractor.retrieveBase64File(context, outPutUri)
      val result = userDataRepository.uploadUserImage(bitmapFile)
      val userImage = result?.result

      when {
        result?.error != null -> sendAction(Action.ShowToast(getString(R.string.error)))
        userImage != null -> {
          // Only userInfo.avatar is replaced; data still holds the UserData from the last load.
          val parsedUri = Uri.parse(userImage.image)
          viewState = viewState.copy(
            wasChanged = true,
            userInfo = viewState.userInfo.copy(
              avatar = parsedUri,
            ),
          )
          sendAction(Action.ShowToast(getString(R.string.update_user_success)))
        }
        else -> sendAction(Action.ShowToast(getString(R.string.error)))
      }
    }
  }

  fun onUserAvatarClicked() {
    viewState = viewState.copy(photoSelectDialog = true)
  }

  fun onDeleteAccount() {
    viewState = viewState.copy(deleteDialog = true)
  }

  fun onAboutAppClicked() {
    YandexMetrica.reportEvent("page_settings_btn_About")
    sendAction(Action.OpenAboutApp)
  }

  fun onGallerySelected() {
    YandexMetrica.reportEvent("page_settings_PhotoGallery_btn_UsePhoto")
    viewState = viewState.copy(photoSelectDialog = false)
    sendAction(Action.OpenGallery(MIME_TYPE))
  }

  fun onCameraSelected(context: Context) {
    YandexMetrica.reportEvent("page_settings_PhotoCamera_btn_UsePhoto")
    // The output Uri is stored in photoUri before the camera opens, so processFile can find it
    // once the capture returns.
    val file = fileInteractor.createImageFile(context)
    val outputFileUri = fileInteractor.getOutputFileUri(context, file)
    viewState = viewState.copy(photoUri = outputFileUri, photoSelectDialog = false)
    sendAction(Action.OpenCamera(outputFileUri))
  }

  fun onPhotoDialogDismiss() {
    viewState = viewState.copy(photoSelectDialog = false)
  }

  fun onNotifySmsCheckChange(isChecked: Boolean) {
    // Each toggle rebuilds the whole request from the last loaded data and overrides a single
    // flag.
    updateUser(
      request = mapper.mapToRequest(viewState.data).copy(
        notifySms = isChecked,
      )
    )
  }

  fun onNotifyEmailCheckChange(isChecked: Boolean) {
    updateUser(
      request = mapper.mapToRequest(viewState.data).copy(
        notifyEmail = isChecked,
      )
    )
  }

  fun onNotifyLkMsgCheckChange(isChecked: Boolean) {
    // On API 33 and above, turning the flag on first asks the screen to check push permission;
    // handleNotifyLkMsg is public and sends the update directly, and here it is reached only when
    // turning the flag off or below API 33.
    if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      sendAction(Action.CheckPushPermission)
    } else {
      handleNotifyLkMsg(isChecked)
    }
  }

  fun handleNotifyLkMsg(isChecked: Boolean) {
    updateUser(
      request = mapper.mapToRequest(viewState.data).copy(
        notifyLkmsg = isChecked,
      )
    )
  }

  fun onBackPressed() {
    // wasChanged tells the previous screen whether it needs to refresh.
    sendAction(Action.GoBack(viewState.wasChanged))
  }

  fun onLogoutClicked() {
    YandexMetrica.reportEvent("page_settings_btn_Quit")
    viewState = viewState.copy(logoutDialog = true)
  }

  fun onLogoutDialogDismiss() {
    viewState = viewState.copy(logoutDialog = false)
  }

  fun logout() {
    // Both paths clear the stored user data and end with OnLogoutSuccess, so a failed server
    // logout still signs the user out locally and is only reported as a statistic.
    launch(
      onError = {
        launch {
          preferencesHelper.clearUserDataSync()
          sendStatisticError()
        }
        sendAction(Action.OnLogoutSuccess)
      },
    ) {
      viewState = viewState.copy(logoutDialog = false)
      YandexMetrica.reportEvent("pages_settings_msg_Quit_DoQuit")

      val logoutResponse = authRepository.logout()
      // Preferences are cleared whatever the response held.
      preferencesHelper.clearUserDataSync()

      if (logoutResponse?.result == null || logoutResponse.error != null) sendStatisticError()

      sendAction(Action.OnLogoutSuccess)
    }
  }

  fun onDeleteDialogDismiss() {
    viewState = viewState.copy(deleteDialog = false)
  }

  /**
   * This handler is used both as the launch error handler and for an unsuccessful delete response;
   * it shows a retry toast and reports the failure in its own coroutine.
   */
  private fun onDeleteError(
    error: Throwable?,
  ) {
    launch {
      sendAction(Action.ShowToast(getString(R.string.error_try_again)))
      sendStatisticError()
    }
  }

  fun onDeleteConfirm() {
    // onFinally returns the screen to Data on both success and failure.
    launch(
      onError = ::onDeleteError,
      onFinally = { viewState = viewState.copy(type = State.Type.Data) },
    ) {
      // A transparent Loading state covers the ten-second wait before the delete request is sent.
      viewState = viewState.copy(type = State.Type.Loading(true))
      delay(10_000L)

      val deleteResponse = authRepository.deleteAccount()
      val result = deleteResponse?.result
      val error = deleteResponse?.error

      // A null result or a present error counts as failure; on success the user data is cleared
      // and the same OnLogoutSuccess exit as logout is used.
      when {
        (result == null || error != null) -> onDeleteError(null)
        else -> {
          preferencesHelper.clearUserDataSync()
          sendAction(Action.ShowToast(getString(R.string.profile_deleted)))
          sendAction(Action.OnLogoutSuccess)
        }
      }
    }
  }

  companion object {
    /**
     * Passed to OpenGallery so that any image type can be picked.
     */
    private const val MIME_TYPE = "image/*"
  }
}
