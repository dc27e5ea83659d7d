/*
 * Loads the original-image URL for initParams.baseUrl as soon as the view model is created and
 * exposes it as State. The state moves from Loading to Data, or on failure stays Loading while an
 * error toast action is sent and an error statistic is reported.
 */
package ru.bravilor.presentation.imageorigviewer

import ru.bravilor.R
import ru.bravilor.domain.imageOrig.GetImageOrigUseCase
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ImageOrigViewModel(
    private val initParams: InitParams,
    private val getImageOrig: GetImageOrigUseCase,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ImageOrigViewModel.State, ImageOrigViewModel.Action>() {
    init {
        // viewState must be set before getProgress runs, because getProgress builds each new state
        // with copy on the current one.
        viewState = State()
        getProgress()
    }

    private fun getProgress() {
        viewState = viewState.copy(type = State.Type.Loading)
        // Passing handleError as onError routes a failure of getImageOrig there, so Data is only
        // set on success.
        launch(onError = this::handleError) {
            viewState = viewState.copy(type = State.Type.Data(getImageOrig(initParams.baseUrl)))
        }
    }

    private fun handleError(throwable: Throwable) {
        sendAction(Action.ShowErrorToast(resourcesProvider.getString(R.string.error_message_2)))

        // The report runs in its own launch with no onError, after the toast action has been sent.
        launch {
            sendStatisticError()
        }
    }

    data class State(val type: Type = Type.Loading) {
        sealed interface Type {
            data object Loading : Type
            data class Data(val url: String) : Type
        }
    }

    sealed interface Action {
        class ShowErrorToast(val message: String) : Action
    }

    data class InitParams(
        val baseUrl: String
    )
}
