/*
 * Holds the text typed into a terms dialog and keeps only its digits. Tapping done sends the
 * current text out as a DoneAction. The state starts as Data with the given value.
 */
package ru.bravilor.presentation.flat.mortgage.variants.dialog.terms

import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class TermsInputViewModel(initValue: String) :
    BaseViewModel<TermsInputViewModel.State, TermsInputViewModel.SortAction>() {

    init {
        setViewState(State(State.Type.Data(initValue)))
    }

    fun changeCurrentValue(newValue: String) {
        // Trimming then dropping every non-digit turns "20 y" into "20". The state is replaced by
        // a copy holding the cleaned text, and the cast expects the state to be Data.
        setViewState(viewState.copy((viewState.type as State.Type.Data).copy(newValue.trim().filter { it.isDigit() })))
    }

    fun onDoneButtonTap() {
        val value = (viewState.type as State.Type.Data).currentValue
        sendAction(SortAction.DoneAction(value))
    }

    sealed interface SortAction {
        class DoneAction(val inputValue: String) : SortAction
    }

    data class State(val type: Type) {
        sealed class Type {
            data class Data(val currentValue: String) : Type()
        }
    }
}
