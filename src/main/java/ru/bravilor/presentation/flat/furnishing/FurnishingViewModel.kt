/*
 * Requests furnishing data from BuildingRepository as soon as the view model is created and
 * exposes it as Loading, Data or Error state. A null response, a missing result and a set error
 * field all end in the same common error state and report a statistic error, as do exceptions
 * routed through the launch onError handler. Back presses and image taps are forwarded as actions
 * for the screen to turn into navigation.
 */
package ru.bravilor.presentation.flat.furnishing

import ru.bravilor.R
import ru.bravilor.domain.building.BuildingRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.flat.furnishing.model.FurnishingUiMapper
import ru.bravilor.presentation.flat.furnishing.model.FurnishingUiModel

class FurnishingViewModel(
    private val repository: BuildingRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: FurnishingUiMapper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<FurnishingViewModel.State, FurnishingViewModel.Action>() {

    /**
     * This is a getter, so the error strings are read from resources on each failure rather than
     * held.
     */
    private val commonError: State
        get() = State(
            State.Type.Error(
                resourcesProvider.getString(R.string.loading_error),
                resourcesProvider.getString(R.string.restart_app),
                resourcesProvider.getString(R.string.flat_description_error_button),
                R.drawable.ic_data_not_loaded
            )
        )

    /**
     * The error state is set before the report is launched in a separate coroutine, so the screen
     * does not wait on statistics.
     */
    private fun handleError(t: Throwable?) {
        setViewState(commonError)
        launch { sendStatisticError() }
    }

    init {
        loadFurnishing()
    }

    fun loadFurnishing() {
        launch(onError = ::handleError) {
            setViewState(State(State.Type.Loading))
            val response = repository.getFurnishing()
            val result = response?.result
            val error = response?.error

            // Data is shown only when a result is present and error is null, so a response
            // carrying both a result and an error still shows the error state.
            if (result != null && error == null) {
                setViewState(State(State.Type.Data(mapper.map(result))))
            } else {
                handleError(null)
            }
        }
    }

    fun onBackPressed() = sendAction(Action.GoBack)
    fun onShowImagesClick(urls: List<String>, position: Int) {
        sendAction(Action.ShowImages(urls, position))
    }

    data class State(val type: Type) {
        sealed class Type {
            object Loading : Type()
            data class Data(val ui: FurnishingUiModel) : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }

    interface Action {
        object GoBack : Action

        class ShowImages(val urls: List<String>, val position: Int) : Action
    }
}
