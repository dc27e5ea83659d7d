/*
 * Drives the screen shown after a successful invite. On creation it publishes a single data state.
 * Each button handler only emits a one-shot action for the screen to carry out: go back, dial the
 * contact number, or close the flow.
 */
package ru.bravilor.presentation.profile.loyalty.referral.apply.successinvite

import android.net.Uri

import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class SuccessInviteViewModel(
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<SuccessInviteViewModel.State, SuccessInviteViewModel.Action>() {

    init {
        getData()
    }

    private fun getData() {
        setViewState(State(type = State.Type.Data))
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onCallClick() {
        val phone = resourcesProvider.getString(R.string.contact_us_phone_number)
        // The contact number from resources is prefixed with tel: so the action carries a dial URI
        // that the screen can hand to a phone intent.
        sendAction(Action.Call(number = Uri.parse("tel:$phone")))
    }

    fun onOkClick() {
        sendAction(Action.CloseFlow)
    }

    data class State(val type: Type) {
        sealed class Type {
            object Data : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action
        class Call(val number: Uri) : Action
        object CloseFlow : Action
    }
}
