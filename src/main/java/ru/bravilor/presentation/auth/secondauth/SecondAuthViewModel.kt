/*
 * A view model for a screen where the user enters a name and email and accepts conditions whose
 * text is loaded when the view model is created. getData resets the state, fetches the conditions
 * text and shows either the Data screen or a common error. The change handlers store input and
 * clear its error flag. onConfirmClick validates both fields and either marks the bad ones or
 * submits them, which ends in a success action, an incorrect-data screen or a toast. Failures in
 * launched work go through handleError.
 */
package ru.bravilor.presentation.auth.secondauth

import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.utils.ValidationUtils

class SecondAuthViewModel(
    private val repository: UserDataRepository,
    private val authRepository: AuthRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val preferencesHelper: SharedPreferencesHelper
) : BaseViewModel<SecondAuthViewModel.State, SecondAuthViewModel.Action>() {


    companion object {
        /**
         * The error_code from acceptConditions that shows IncorrectDataError instead of a toast.
         */
        private const val INCORRECT_DATA_CODE = 106
    }

    init {
        getData()
    }

    /**
     * Keeps the current name, email and sopdText so the error screen does not drop the user's
     * input, while the confirm button goes back to its default state.
     */
    private fun getCommonError(): State {
        return State(
            type = State.Type.CommonError(
                resourcesProvider.getString(R.string.error_loading_title),
                resourcesProvider.getString(R.string.error_loading_subtitle),
                null,
                resourcesProvider.getString(R.string.reload_button_text),
                R.drawable.img_clock_and_lock
            ),
            name = viewState.name,
            email = viewState.email,
            sopdText = viewState.sopdText
        )
    }

    /**
     * A non-null throwable comes from a failed launch and is reported as a statistic. Null is
     * passed when the repository returned no usable result, so then only the screen changes.
     */
    private fun handleError(throwable: Throwable?) {
        if (throwable != null)
            launch { sendStatisticError() }
        viewState = getCommonError()
    }

    private fun validateEmail(email: String): Boolean {
        return ValidationUtils.isEmailValid(email)
    }

    private fun validateName(name :String): Boolean {
        // Needs at least two characters and no digits: "Al" passes, while "A" and "Al1" fail.
        return name.length>1 && !name.any { it.isDigit() }
    }

    fun getData() {
        launch(onError = ::handleError) {
            // Replaces the whole state, so earlier input, error type and sopdText are reset before
            // the conditions are fetched.
            viewState = State(
                confirmButtonState = ButtonState(
                    text = resourcesProvider.getString(R.string.ok_button)
                )
            )
            with(repository.getAcceptConditions()) {
                // A null response, a null result or a non-null error all lead to
                // handleError(null).
                val s = this?.result as String?
                val e = this?.error
                if (s != null && e == null) {
                    viewState = viewState.copy(
                        type = State.Type.Data,
                        sopdText = s
                    )
                } else {
                    handleError(null)
                }
            }
        }
    }

    fun onBackClick() {
        launch(
            onError = {
                preferencesHelper.clearUserData()
            }) {
            // GoBack is sent before logout, so navigation does not wait for the logout call.
            sendAction(Action.GoBack)
            authRepository.logout()
            preferencesHelper.clearUserData()
        }
    }

    fun onConfirmClick() {
        // Validation uses the trimmed text, but acceptConditions gets the untrimmed text from the
        // state.
        val name = validateName(viewState.name.text.trim())
        val email = validateEmail(viewState.email.text.trim())
        // Both flags are set in one update, so both fields can be marked at once.
        if (!name || !email) {
            viewState = viewState.run {
                copy(
                    name = viewState.name.copy(error = !name),
                    email = viewState.email.copy(error = !email)
                )
            }
        }

        if (name && email)
            launch(onError = ::handleError) {
                // Loading is turned off only in the toast branch. After success or
                // IncorrectDataError it stays true.
                viewState = viewState.copy(
                    confirmButtonState = viewState.confirmButtonState.copy(loading = true)
                )
                with(repository.acceptConditions(viewState.name.text, viewState.email.text)) {
                    val b = this?.result as Boolean?
                    val e = this?.error
                    // Success needs a result of exactly true and no error. A false or null result
                    // with no error goes to the toast branch.
                    if (b != null && b != false && e == null) {
                        sendAction(Action.SuccessSecondAuth)
                    } else {
                        if (e != null && e.error_code == INCORRECT_DATA_CODE)
                            viewState = viewState.copy(
                                type = State.Type.IncorrectDataError(
                                    resourcesProvider.getString(R.string.profile_update_error_title),
                                    resourcesProvider.getString(R.string.profile_update_error_subtitle),
                                    resourcesProvider.getString(R.string.profile_update_error_extra_text),
                                    resourcesProvider.getString(R.string.back), R.drawable.img_connection_problems
                                )
                            )
                        else {
                            sendAction(
                                Action.ShowToast(
                                    resourcesProvider.getString(R.string.error_toast_message)
                                )
                            )
                            viewState = viewState.copy(
                                confirmButtonState = viewState.confirmButtonState.copy(loading = false)
                            )
                        }
                    }
                }
            }
    }

    fun onEmailChanged(email: String) {
        viewState = viewState.run {
            copy(
                email = viewState.email.copy(text = email, error = false)
            )
        }
    }

    fun onNameChanged(name: String) {
        viewState = viewState.run {
            copy(
                name = viewState.name.copy(text = name, error = false)
            )
        }
    }

    fun onPolicyClick() {
        // sopdText stays empty until getData succeeds.
        sendAction(Action.ShowSOPD(viewState.sopdText))
    }

    /**
     * type picks the screen: the form, or one of two error layouts with their texts and image.
     */
    data class State(
        val type: Type = Type.Data,
        val name: InputState = InputState(),
        val email: InputState = InputState(),
        val confirmButtonState: ButtonState = ButtonState(),
        val sopdText: String = "",
    ) {
        data class InputState(
            val text: String = "",
            val error: Boolean = false
        )

        sealed class Type {
            object Data : Type()
            data class CommonError(
                val title: String,
                val subtitle: String,
                val extraText: String?,
                val buttonText: String?,
                val imageRes: Int
            ) : Type()

            data class IncorrectDataError(
                val title: String,
                val subtitle: String,
                val extraText: String?,
                val buttonText: String?,
                val imageRes: Int
            ) : Type()
        }
    }

    /**
     * One-shot events sent through sendAction for the UI to handle, separate from the persistent
     * State.
     */
    interface Action {
        class ShowToast(val text: String) : Action
        object GoBack : Action
        class ShowSOPD(val text: String) : Action
        object SuccessSecondAuth : Action
    }

}
