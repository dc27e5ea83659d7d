/*
 * Runs a callback-request form whose State holds a name field, a phone field and a send button,
 * prefilled from preferences for logged-in users. Typing updates State through onNameChange and
 * onPhoneChange, which rewrites numbers to start with 7. onRequireCallClick validates both fields
 * and either marks the invalid ones or puts the button into loading and calls the use case.
 * Outcomes reach the screen as Action events, and every failure passes through handleSendError.
 */
package ru.bravilor.presentation.requirecall

import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.calls.RequireCallUseCase
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.auth.login.model.AuthInfo
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class RequireCallViewModel(
    private val requestCall: RequireCallUseCase,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val preferences: SharedPreferencesHelper
) : BaseViewModel<RequireCallViewModel.State, RequireCallViewModel.Action>() {
    init {
        // Fields start empty when the user is not logged in, and a null stored value also falls
        // back to empty.
        val name = AuthInfo.InputState(if (preferences.isLoggedIn) preferences.getUserName() ?: "" else "")
        val number = AuthInfo.InputState(if (preferences.isLoggedIn) preferences.getCurrentUser() ?: "" else "")
        val buttonState = ButtonState(resourcesProvider.getString(R.string.send))
        setViewState(State(name, number, buttonState))
    }

    /**
     * Serves both as the launch error handler and for an Error result, so it resets loading
     * itself; otherwise the button would stay spinning.
     */
    fun handleSendError(e: Throwable?) {
        setViewState(viewState.copy(buttonState = viewState.buttonState.copy(loading = false)))
        sendAction(Action.ShowToast(ToastUi(resourcesProvider.getString(R.string.send_error_message), ToastUi.ToastType.ERROR)))
        launch { sendStatisticError() }
    }

    private fun isNameValid(): Boolean {
        return viewState.name.text.isNotEmpty()
    }

    private fun isPhoneValid(): Boolean {
        // Only the exact length is checked, not the characters; "79991234567" has 11 and passes.
        return viewState.number.text.length == PHONE_LENGTH
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onNameChange(text: String) {
        setViewState(viewState.copy(name = viewState.name.copy(text = text)))
    }

    fun onPhoneChange(text: String) {
        // Brings the number to the form starting with 7
        val phone = text.removePrefix("+")
        // Example: "+89991234567" loses "+" and becomes "79991234567"; "999" becomes "7999"; an
        // empty field stays empty, so clearing it never leaves a lone "7".
        val newPhone = when {
            phone.startsWith("8") -> {
                phone.replaceFirst('8', '7')
            }
            phone.isNotEmpty() && phone.startsWith("7").not() -> "7$phone"
            else -> phone
        }
        setViewState(viewState.copy(number = viewState.number.copy(text = newPhone)))
    }

    fun onRequireCallClick() {
        launch(onError = ::handleSendError) {
            val isNameValid = isNameValid()
            val isPhoneValid = isPhoneValid()
            if (isNameValid && isPhoneValid) {
                setViewState(viewState.copy(buttonState = viewState.buttonState.copy(loading = true)))
                when (val result = requestCall(viewState.name.text, viewState.number.text)) {
                    is RequireCallUseCase.CallResult.Success -> {
                        sendAction(Action.OnSuccessRequest(resourcesProvider.getString(R.string.operator_will_send_call)))
                    }
                    is RequireCallUseCase.CallResult.Error -> handleSendError(result.error)
                }
            } else {
                // Both flags are rewritten, so a field that has become valid loses its error mark
                // while an invalid one gains it.
                setViewState(
                    viewState.copy(
                        name = viewState.name.copy(isError = isNameValid.not()),
                        number = viewState.number.copy(isError = isPhoneValid.not())
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Eleven characters fit a 7 followed by ten digits, the form onPhoneChange produces.
         */
        private const val PHONE_LENGTH = 11
    }

    sealed interface Action {
        class ShowToast(val data: ToastUi) : Action
        class OnSuccessRequest(val text: String) : Action
        data object GoBack : Action
    }

    data class State(
        val name: AuthInfo.InputState,
        val number: AuthInfo.InputState,
        val buttonState: ButtonState
    )
}
