/*
 * Holds the form state for the registration user-data screen and turns user edits into a profile
 * request to RegistrationRepository. Each field change copies a new State and then recomputes
 * whether the continue button is enabled, and the continue click checks only the email format
 * before registering. The registration response leads to one of three outcomes: a success dialog,
 * a dialog asking to confirm another phone number, or an error action. That dialog's stored token
 * and phone feed the later code resend. Navigation and toasts leave as Action values through
 * sendAction, and failures clear the button's loading flag and show a toast.
 */
package ru.bravilor.presentation.auth.registration.userdata

import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import ru.bravilor.R
import ru.bravilor.data.registration.model.remote.response.RegisterProfileResult
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.registration.RegisterCodeMode
import ru.bravilor.domain.registration.RegistrationRepository
import ru.bravilor.domain.timer.TimerRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.utils.ValidationUtils

/**
 * initParams supplies the token sent with the profile and the phone stored after a successful
 * registration.
 */
class RegistrationUserDataViewModel(
    private val initParams: InitParams,
    private val registrationRepository: RegistrationRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val retrieverClient: SmsRetrieverClient,
    private val timerRepository: TimerRepository,
) : BaseViewModel<RegistrationUserDataViewModel.State, RegistrationUserDataViewModel.Action>() {

    /**
     * The continue button starts disabled and stays so until isAllFieldsFilled finds every field
     * set.
     */
    init {
        viewState =
            State(
                confirmButtonState = ButtonState(
                    text = resourcesProvider.getString(R.string.buttons_continue),
                    enabled = false,
                    loading = false,
                ),
            )
    }

    /**
     * Serves both thrown failures, passed in through launch's onError, and unsuccessful responses,
     * passed in as null. Either way it clears the loading flag and shows the same toast, but
     * statistics are sent only when a Throwable is given, so a response carrying an error body is
     * not reported.
     */
    private fun handleError(error: Throwable?) {
        viewState =
            viewState.copy(
                confirmButtonState = viewState.confirmButtonState.copy(loading = false),
            )
        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.registration_sms_code_error)))
        if (error != null) {
            launch {
                sendStatisticError()
            }
        }
    }

    // Waits for the confirmation SMS from the given sender
    private fun initSmsRetriever() {
        retrieverClient.startSmsUserConsent("sender.example")
    }

    /**
     * Despite its name it returns nothing and writes the result into the button's enabled flag.
     * Blank means empty or whitespace only, so a surname of two spaces keeps the button disabled,
     * as does a null date of birth. The email format is not checked here; that happens on
     * continue.
     */
    private fun isAllFieldsFilled() {
        val enabled = !viewState.surname.isBlank() &&
            !viewState.name.isBlank() &&
            !viewState.patronymic.isBlank() &&
            !viewState.email.text.isBlank() &&
            viewState.dateOfBirth != null
        viewState =
            viewState.copy(
                confirmButtonState =
                    viewState.confirmButtonState.copy(
                        enabled = enabled,
                    ),
            )
    }

    /**
     * Sets loading first so the button shows progress while the request runs; every branch below
     * resets loading to false.
     */
    private fun registerUser() {
        viewState =
            viewState.copy(
                confirmButtonState = viewState.confirmButtonState.copy(loading = true),
            )
        // handleError is registered as the error handler for this coroutine, so a thrown failure
        // clears loading and reports statistics.
        launch(onError = ::handleError) {
            // The non-null assertion on dateOfBirth matches isAllFieldsFilled, which enables the
            // button only when a date is set.
            val response =
                registrationRepository.registerProfile(
                    initParams.token,
                    viewState.email.text,
                    viewState.name,
                    viewState.surname,
                    viewState.patronymic,
                    viewState.dateOfBirth!!,
                )
            val result = response?.result
            val error = response?.error

            // A null response, a missing result or any error body all count as failure and go to
            // handleError(null), which shows the toast without sending statistics.
            if (result != null && error == null) {
                when (result.status) {
                    // Both completed statuses only raise the success dialog; the screen is left
                    // later, when the user confirms it in onSuccessDialogConfirm.
                    RegisterProfileResult.RegistrationStatus.STATUS_REGISTRATION_COMPLETED,
                    RegisterProfileResult.RegistrationStatus.STATUS_NEW_CLIENT_REGISTRATION_COMPLETED -> {
                        viewState =
                            viewState.copy(
                                confirmButtonState =
                                    viewState.confirmButtonState.copy(
                                        loading = false,
                                    ),
                                showSuccessDialog = true,
                            )
                    }

                    // For this status, result.phone and result.token are kept in the dialog state
                    // because onNumberConfirmDialogConfirm reads them later for the resend. An
                    // empty phone picks the text variant without a number.
                    RegisterProfileResult.RegistrationStatus.STATUS_OTHER_PHONE_ERROR -> {
                        viewState =
                            viewState.copy(
                                confirmButtonState =
                                    viewState.confirmButtonState.copy(
                                        loading = false,
                                    ),
                                confirmNumberDialogState =
                                    viewState.confirmNumberDialogState.copy(
                                        otherPhone = result.phone,
                                        otherPhoneText =
                                            if (result.phone.isNotEmpty()) {
                                                resourcesProvider.getString(
                                                    R.string.registration_number_confirm_text,
                                                    result.phone,
                                                )
                                            } else {
                                                resourcesProvider.getString(
                                                    R.string.registration_number_confirm_text_no_phone,
                                                )
                                            },
                                        showConfirmNumberDialog = true,
                                        token = result.token,
                                    ),
                            )
                    }

                    // The error action is sent first, then loading is cleared.
                    RegisterProfileResult.RegistrationStatus.STATUS_ERROR -> {
                        sendAction(Action.RegistrationError)
                        viewState =
                            viewState.copy(
                                confirmButtonState = viewState.confirmButtonState.copy(loading = false),
                            )
                    }
                }
            } else {
                handleError(null)
            }
        }
    }

    /**
     * Only the email is validated here; the other fields just need to be non-blank, which
     * isAllFieldsFilled checks.
     */
    private fun validateData(): Boolean = ValidationUtils.isEmailValid(viewState.email.text)

    fun onBackClick() {
        Analytics.AnalyticsEvent.REGISTRATION_BACK_CLICK.track()
        sendAction(Action.GoBack)
    }

    /**
     * Each clear handler goes through its change method so the button's enabled flag is
     * recomputed.
     */
    fun onClearEmailClick() {
        onEmailChange("")
    }

    fun onClearNameClick() {
        onNameChange("")
    }

    fun onClearPatronymicClick() {
        onPatronymicChange("")
    }

    fun onClearSurnameClick() {
        onSurnameChange("")
    }

    /**
     * With an invalid email no request is sent and the field is flagged as an error; the flag
     * stays until the next onEmailChange.
     */
    fun onContinueClick() {
        Analytics.AnalyticsEvent.REGISTRATION_REGISTER_CLICK.track()
        if (validateData()) {
            registerUser()
        } else {
            viewState =
                viewState.copy(
                    email =
                        viewState.email.copy(
                            error = true,
                        ),
                )
        }
    }

    /**
     * A null value clears the date, which disables the continue button.
     */
    fun onDateOfBirthChange(value: Long?) {
        viewState =
            viewState.copy(
                dateOfBirth = value,
            )
        isAllFieldsFilled()
    }

    fun onDateOfBirthClearClick() {
        onDateOfBirthChange(null)
    }

    /**
     * Any edit clears the error flag that onContinueClick may have set.
     */
    fun onEmailChange(email: String) {
        viewState =
            viewState.copy(
                email = viewState.email.copy(text = email, error = false),
            )
        isAllFieldsFilled()
    }

    fun onNameChange(name: String) {
        viewState =
            viewState.copy(
                name = name,
            )
        isAllFieldsFilled()
    }

    /**
     * Only the visibility flag changes here, so the token and otherPhone saved from the
     * STATUS_OTHER_PHONE_ERROR response stay in state for the resend below.
     */
    fun onNumberConfirmDialogConfirm() {
        viewState =
            viewState.copy(
                confirmNumberDialogState =
                    viewState.confirmNumberDialogState.copy(
                        showConfirmNumberDialog = false,
                    ),
            )
        launch(onError = ::handleError) {
            val response =
                registrationRepository.regSendCodeAgain(
                    viewState.confirmNumberDialogState.token,
                    viewState.confirmNumberDialogState.otherPhone,
                )
            val isSuccess = response?.result
            val error = response?.error
            // The check isSuccess != false treats a null result as success when no error is
            // present; only an explicit false or an error body counts as failure.
            if (isSuccess != false && error == null) {
                initSmsRetriever()
            } else {
                handleError(null)
                // On failure the timer is destroyed after the toast is shown.
                timerRepository.destroyTimer()
            }
            // This runs after both branches, so the number-confirmation screen opens in update
            // mode whether or not the resend succeeded.
            sendAction(
                Action.OpenNumberConfirm(
                    token = viewState.confirmNumberDialogState.token,
                    phone = viewState.confirmNumberDialogState.otherPhone,
                    mode = RegisterCodeMode.ModeUpdate(),
                ),
            )
        }
    }

    /**
     * Declining the other number sends the user to the login screen.
     */
    fun onNumberConfirmDialogDismiss() {
        viewState =
            viewState.copy(
                confirmNumberDialogState =
                    viewState.confirmNumberDialogState.copy(
                        showConfirmNumberDialog = false,
                    ),
            )
        sendAction(Action.OpenLogin)
    }

    fun onPatronymicChange(patronymic: String) {
        viewState =
            viewState.copy(
                patronymic = patronymic,
            )
        isAllFieldsFilled()
    }

    fun onPolicyClick() {
        sendAction(Action.ShowPolicy)
    }

    /**
     * Stores the phone from initParams, not the dialog's otherPhone, before opening login.
     */
    fun onSuccessDialogConfirm() {
        Analytics.AnalyticsEvent.REGISTRATION_ENDED_SUCCESSFULLY.track()
        registrationRepository.storeRegistrationNumber(initParams.phone)
        sendAction(Action.OpenLogin)
    }

    fun onSurnameChange(surname: String) {
        viewState =
            viewState.copy(
                surname = surname,
            )
        isAllFieldsFilled()
    }

    /**
     * One-shot events for the screen, emitted through sendAction.
     */
    sealed interface Action {
        data object GoBack : Action

        data object RegistrationError : Action

        data object ShowPolicy : Action

        data object OpenLogin : Action

        /**
         * Carries the dialog's token and phone plus the code mode for the confirmation screen.
         */
        class OpenNumberConfirm(
            val token: String,
            val phone: String,
            val mode: RegisterCodeMode,
        ) : Action

        class ShowToast(val message: String) : Action
    }

    /**
     * Whole screen state; every handler replaces it with a copy instead of changing fields in
     * place.
     */
    data class State(
        val surname: String = "",
        val name: String = "",
        val patronymic: String = "",
        val email: EmailInputState = EmailInputState(),
        val dateOfBirth: Long? = null,
        val confirmButtonState: ButtonState = ButtonState(),
        val showSuccessDialog: Boolean = false,
        val confirmNumberDialogState: ConfirmNumberDialogState = ConfirmNumberDialogState(),
    ) {
        data class EmailInputState(
            val text: String = "",
            val error: Boolean = false,
        )

        /**
         * Filled only by the STATUS_OTHER_PHONE_ERROR branch of registerUser; its token comes from
         * that response and is separate from initParams.token.
         */
        data class ConfirmNumberDialogState(
            val otherPhone: String = "",
            val otherPhoneText: String = "",
            val showConfirmNumberDialog: Boolean = false,
            val token: String = "",
        )
    }

    /**
     * The token is sent with registerProfile; the phone is stored only once the success dialog is
     * confirmed.
     */
    data class InitParams(
        val phone: String,
        val token: String,
    )
}
