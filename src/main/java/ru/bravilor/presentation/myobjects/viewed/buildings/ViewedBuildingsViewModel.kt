/*
 * Loads the viewed buildings into a list state: it first shows three skeleton rows, fetches from
 * the repository, then replaces the rows with mapped items. Any failure in that load swaps the
 * whole state for a generic error with a reload button and reports the error to statistics. Clicks
 * are passed on as one-shot actions for going back and for opening a building by its id.
 */
package ru.bravilor.presentation.myobjects.viewed.buildings

import ru.bravilor.R
import ru.bravilor.domain.building.BuildingRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.map.maplist.model.BuildingItemMapper
import ru.bravilor.presentation.map.maplist.model.BuildingListItems

class ViewedBuildingsViewModel(
    private val repository: BuildingRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val mapper: BuildingItemMapper,
) : BaseViewModel<ViewedBuildingsViewModel.State, ViewedBuildingsViewModel.Action>() {

    init {
        getBuildings()
    }

    /**
     * Each call resets the state to skeletons first, so calling it again after an error replaces
     * the Error state before the request starts.
     */
    fun getBuildings() {
        launch(onError = ::handleError) {
            // Show skeleton placeholders while the list is loading
            viewState = State(State.Type.Data(buildList<BuildingListItems> {
                repeat(PRELOAD_ITEMS_COUNT) { add(BuildingListItems.BuildingSkeletonItem) }
            }))
            val response = repository.getViewedBuildings()
            // The cast relies on the skeleton Data state set just above; when the response is
            // null, the mapper receives null.
            viewState = viewState.copy(
                type = (viewState.type as State.Type.Data).copy(
                    buildings = mapper.map(response?.result)
                )
            )
        }
    }

    private fun getCommonError(): State = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.something_went_wrong),
            subtitle = resourcesProvider.getString(R.string.please_try_again_later),
            buttonText = resourcesProvider.getString(R.string.reload),
            imageRes = R.drawable.ic_common_error
        )
    )

    private fun handleError(throwable: Throwable) {
        viewState = getCommonError()
        // The report runs in its own coroutine, so the error state is set without waiting for it.
        launch { sendStatisticError() }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onBuildingClick(item: BuildingListItems.BuildingItem) {
        sendAction(Action.OpenBuilding(item.id))
    }

    data class State(
        val type: Type
    ) {
        sealed class Type {
            data class Data(
                val buildings: List<BuildingListItems>
            ) : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action

        class OpenBuilding(val id: String) : Action
    }

    companion object {
        /**
         * Number of skeleton rows shown while loading.
         */
        private const val PRELOAD_ITEMS_COUNT = 3
    }
}
