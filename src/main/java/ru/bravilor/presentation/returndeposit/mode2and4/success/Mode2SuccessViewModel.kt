/*
 * Shows a fixed success screen for return deposit mode 2 and turns screen events into one-shot
 * navigation actions. The screen content is built once from string and drawable resources. Back
 * and close are reported as separate actions, so the screen can tell them apart.
 */
package ru.bravilor.presentation.returndeposit.mode2and4.success

import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class Mode2SuccessViewModel(
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<Mode2SuccessViewModel.State, Mode2SuccessViewModel.Action>() {

    init {
        // The state is set once here and never replaced, so the screen always opens in Data.
        viewState = State(
            type = State.Type.Data(
                title = resourcesProvider.getString(R.string.return_deposit_mode_2_loading_4_title),
                subtitle = resourcesProvider.getString(R.string.return_deposit_mode_2_loading_4_subtitle),
                buttonText = resourcesProvider.getString(R.string.return_deposit_mode_2_loading_4_button_text),
                imageRes = R.drawable.bg_return_deposit_mode_2_success,
            )
        )
    }

    sealed interface Action {
        object Close : Action
        object GoBack : Action
    }

    data class State(val type: Type) {
        sealed class Type {
            object Loading : Type()
            data class Data(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
            ) : Type()
        }
    }

    fun onBackPressed() {
        // Reported separately from Close so that system back and the button can lead to different
        // places.
        sendAction(Action.GoBack)
    }

    fun onCloseButtonTap() {
        sendAction(Action.Close)
    }
}
