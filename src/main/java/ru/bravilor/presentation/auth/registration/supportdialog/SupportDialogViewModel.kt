/*
 * Drives a support dialog whose state carries no data, turning each button press into a one-off
 * Action for the screen to handle. The call button waits for the phone number from the use case
 * inside launch before sending Dial, while the other buttons send their action at once.
 */
package ru.bravilor.presentation.auth.registration.supportdialog

import ru.bravilor.R
import ru.bravilor.domain.calls.GetPnPhoneUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

internal class SupportDialogViewModel(
    private val getPnPhoneUseCase: GetPnPhoneUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<SupportDialogViewModel.State, SupportDialogViewModel.Action>() {

    data object State

    sealed interface Action {
        data object OpenCallToMeForm : Action
        class OpenChatWithMessage(val message : String) : Action
        class Dial(val number: String) : Action
    }

    init {
        // State is a single object with no fields, so this is the only state the class ever sets.
        setViewState(State)
    }

    fun onCallToClick() {
        launch {
            val phone = getPnPhoneUseCase()
            sendAction(Action.Dial(phone))
        }
    }

    fun onCallToMeClick() {
        sendAction(Action.OpenCallToMeForm)
    }

    fun onChatClick() {
        sendAction(
            Action.OpenChatWithMessage(resourcesProvider.getString(R.string.second_auth_chat_message))
        )
    }

}
