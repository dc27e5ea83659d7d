/*
 * Turns the error screen's three button clicks into one-shot Action events for the screen to
 * handle, and holds no real state.
 */
package ru.bravilor.presentation.auth.registration.error

import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class RegistrationErrorViewModel :
    BaseViewModel<RegistrationErrorViewModel.State, RegistrationErrorViewModel.Action>() {

    /**
     * State is a dataless object, so this is the only state ever set.
     */
    init {
        setViewState(State)
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onCallClick() {
        sendAction(Action.Call)
    }

    fun onChatClick() {
        sendAction(Action.OpenChat)
    }

    sealed interface Action {
        data object GoBack : Action
        data object Call : Action
        data object OpenChat : Action
    }

    object State
}
