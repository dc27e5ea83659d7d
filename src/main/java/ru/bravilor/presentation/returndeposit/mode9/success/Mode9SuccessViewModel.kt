/*
 * Backs a success screen. On creation it publishes one Data state with localized title, subtitle,
 * button text and a drawable, and it turns back presses and close taps into separate actions sent
 * through the base class.
 */
package ru.bravilor.presentation.returndeposit.mode9.success

import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class Mode9SuccessViewModel(private val resourcesProvider: ResourcesProvider) :
    BaseViewModel<Mode9SuccessViewModel.State, Mode9SuccessViewModel.Action>() {

    /**
     * The state is set during construction, so it is present before any observer subscribes.
     * Nothing here ever switches it to Loading.
     */
    init {
        setViewState(
            State(
                type = State.Type.Data(
                    title = resourcesProvider.getString(R.string.refundDeposit_success_title),
                    subtitle = resourcesProvider.getString(R.string.refundDeposit_success_subtitle),
                    buttonText = resourcesProvider.getString(R.string.refundDeposit_success_button_title),
                    imageRes = R.drawable.billsrainbg
                )
            )
        )
    }

    data class State(val type: Type) {
        sealed class Type {
            data class Data(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()

            object Loading : Type()
        }
    }

    /**
     * GoBack and Close are distinct objects, so the screen can handle the system back press
     * differently from the close button.
     */
    interface Action {
        object GoBack : Action
        object Close : Action
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onCloseButtonTap() {
        sendAction(Action.Close)
    }
}
