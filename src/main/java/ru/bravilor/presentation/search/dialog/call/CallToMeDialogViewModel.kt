/*
 * Holds no data of its own and turns the sheet's two clicks into one-shot actions. Dialing first
 * fetches the number through the use case in a coroutine and only then sends Dial, while the form
 * choice is sent at once.
 */
package ru.bravilor.presentation.search.dialog.call

import ru.bravilor.domain.calls.GetPnPhoneUseCase
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class CallToMeDialogViewModel(private val getPnPhoneUseCase: GetPnPhoneUseCase) : BaseViewModel<CallToMeDialogViewModel.State, CallToMeDialogViewModel.Action>() {
    init {
        setViewState(State)
    }

    fun onCallToClick() {
        launch {
            val phoneNumber = getPnPhoneUseCase()
            sendAction(Action.Dial(phoneNumber))
        }
    }

    fun onCallToMeClick() {
        sendAction(Action.OpenCallToMeForm)
    }

    sealed interface Action {
        class Dial(val number: String): Action
        data object OpenCallToMeForm: Action
    }

    data object State
}
