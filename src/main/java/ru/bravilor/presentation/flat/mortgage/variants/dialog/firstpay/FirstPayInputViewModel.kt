/*
 * Holds one editable text value for a first-payment input dialog, starting from the constructor's
 * value. changeCurrentValue stores a digits-only copy in the view state, and onDoneButtonTap emits
 * that stored value as a DoneAction.
 */
package ru.bravilor.presentation.flat.mortgage.variants.dialog.firstpay

import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class FirstPayInputViewModel(initValue: String) :
    BaseViewModel<FirstPayInputViewModel.State, FirstPayInputViewModel.SortAction>() {

    data class State(val type: Type) {

        sealed class Type {
            data class Data(val currentValue: String) : Type()
        }
    }

    sealed interface SortAction {
        class DoneAction(val inputValue: String) : SortAction
    }

    init {
        viewState = State(
            type = FirstPayInputViewModel.State.Type.Data(
                currentValue = initValue
            )
        )
    }

    fun changeCurrentValue(newValue: String) {
        viewState = viewState.copy(
            type = (viewState.type as FirstPayInputViewModel.State.Type.Data).copy(
                currentValue = newValue.trim().filter { it.isDigit() }
            )
        )
    }

    fun onDoneButtonTap() {

        val currentValue = (viewState.type as State.Type.Data).currentValue

        sendAction(
            SortAction.DoneAction(
                inputValue = currentValue
            )
        )
    }
}
