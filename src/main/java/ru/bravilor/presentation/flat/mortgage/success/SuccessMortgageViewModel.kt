/*
 * Turns the success screen's two user events into one-shot Action objects for the fragment to
 * handle; State is an object holding no data.
 */
package ru.bravilor.presentation.flat.mortgage.success

import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class SuccessMortgageViewModel : BaseViewModel<SuccessMortgageViewModel.State, SuccessMortgageViewModel.Action>() {

    fun goBack() {
        sendAction(Action.GoBack)
    }

    fun onRedButtonClick() {
        sendAction(Action.OpenMyFlats)
    }

    sealed interface Action {
        object OpenMyFlats : Action
        object GoBack : Action
    }

    object State
}
