/*
 * Sets up a fixed success screen once, at construction, from string resources and an illustration.
 * Its only other job is to turn the back press and the close button tap into one-shot actions for
 * the screen to handle.
 */
package ru.bravilor.presentation.returndeposit.mode1.success

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

internal class Mode1SuccessViewModel(
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<Mode1SuccessViewModel.State, Mode1SuccessViewModel.Action>() {

    /**
     * The state is built once with strings already resolved, so the screen starts in Data and this
     * class never changes it afterwards.
     */
    init {
        this.viewState = State(
            type = State.Type.Data(
                title = resourcesProvider.getString(R.string.return_deposit_mode1_success_title),
                subtitle = resourcesProvider.getString(R.string.return_deposit_mode1_success_subtitle),
                buttonText = resourcesProvider.getString(R.string.return_deposit_mode1_success_button_text),
                imageRes = R.drawable.ill_start
            )
        )
    }

    /**
     * Back and close send different actions, GoBack and Close, so whoever receives them can react
     * to each in its own way.
     */
    fun onBackPressed() {
        sendAction(
            action = Action.GoBack
        )
    }

    fun onCloseButtonTap() {
        sendAction(
            action = Action.Close
        )
    }

    data class State(
        val type: Type
    ) {

        @Stable
        sealed class Type {
            object Loading : Type()

            @Stable
            data class Data(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @param:DrawableRes val imageRes: Int
            ) : Type()
        }
    }

    sealed interface Action {

        object Close : Action

        object GoBack : Action
    }
}
