/*
 * Builds a fixed success screen state once, at construction, from three string resources and one
 * image. The screen then only reports taps: back and close each send their own one-shot action.
 */
package ru.bravilor.presentation.returndeposit.mode8.success

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class Mode8SuccessViewModel(
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<Mode8SuccessViewModel.State, Mode8SuccessViewModel.Action>() {
    @Stable
    data class State(val type: Type) {
        @Stable
        sealed class Type {
            @Stable
            object Loading : Type()

            @Stable
            data class Data(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()
        }
    }

    sealed interface Action {
        @Stable
        object Close : Action

        @Stable
        object GoBack : Action
    }

    /**
     * The state is set only here, so this class never emits the Loading type; the text is read
     * when the view model is created.
     */
    init {
        setViewState(
            State(
                State.Type.Data(
                    title = resourcesProvider.getString(R.string.return_mode8_success_title),
                    subtitle = resourcesProvider.getString(R.string.return_mode8_success_subtitle),
                    buttonText = resourcesProvider.getString(R.string.return_mode8_success_button_text),
                    imageRes = R.drawable.img_trust_is_over
                )
            )
        )
    }

    /**
     * Back and the close button send different actions, so the screen can treat them differently.
     */
    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onCloseButtonTap() {
        sendAction(Action.Close)
    }
}
