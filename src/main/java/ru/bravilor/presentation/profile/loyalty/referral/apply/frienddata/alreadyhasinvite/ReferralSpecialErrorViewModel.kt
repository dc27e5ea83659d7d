/*
 * Holds the state and one-off actions for a screen that shows a given referral error message. The
 * state is set once, at construction, from that message. Back, call and refer-another taps each
 * send an action, and the call action carries a tel: URI built from a string resource.
 */
package ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata.alreadyhasinvite

import android.net.Uri

import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ReferralSpecialErrorViewModel(
    private val message: String,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<ReferralSpecialErrorViewModel.State, ReferralSpecialErrorViewModel.Action>() {

    init {
        getData()
    }

    private fun getData() {
        setViewState(
            State(
                type = State.Type.Data,
                message = message
            )
        )
    }

    fun onBackTap() {
        sendAction(Action.GoBack)
    }

    fun onCallTap() {
        // Prefixes the phone string resource with tel: so the action carries a dial URI.
        val uri = Uri.parse("tel:${resourcesProvider.getString(R.string.phone_for_call)}")
        sendAction(Action.Call(uri))
    }

    fun onRefAnotherTap() {
        sendAction(Action.OpenRefAnotherFriend)
    }

    sealed interface Action {
        object GoBack : Action
        class Call(val phone: Uri) : Action
        object OpenRefAnotherFriend : Action
    }

    data class State(
        val type: Type,
        val message: String,
    ) {
        /**
         * Data is the only type, so every state this view model sets uses it.
         */
        sealed class Type {
            object Data : Type()
        }
    }
}
