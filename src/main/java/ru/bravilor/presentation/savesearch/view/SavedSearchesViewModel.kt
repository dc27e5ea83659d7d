/*
 * Loads the saved searches from SearchRepository, keeps the domain objects in a private list and
 * exposes mapped UI models through a State whose Type is Loading, Empty, Error or Data. The screen
 * calls applySearch or deleteSearch with an item id. Applying pushes the search's type and filters
 * into the repository's current-search flows, then emits Close. Deleting removes the item from the
 * repository, from the private list and from the shown list. A loading failure switches the state
 * to Error and calls the statistic-error use case.
 */
package ru.bravilor.presentation.savesearch.view

import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.SavedSearch
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.savesearch.view.model.SavedSearchUiMapper
import ru.bravilor.presentation.savesearch.view.model.SavedSearchUiModel

class SavedSearchesViewModel(
    private val searchRepository: SearchRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: SavedSearchUiMapper
) : BaseViewModel<SavedSearchesViewModel.State, SavedSearchesViewModel.Action>() {
    /**
     * Domain SavedSearch objects, so that applySearch can find the type and filters by id.
     * getSavedSearches and deleteSearch keep this list in step with what is shown.
     */
    private val searches = mutableListOf<SavedSearch>()

    /**
     * The default State has type Loading and is set before loading begins.
     */
    init {
        setViewState(State())
        getSavedSearches()
    }

    private fun getSavedSearches() {
        // Failures inside the block go to handleError through the onError parameter.
        launch(
            onError = this::handleError
        ) {
            setViewState(
                viewState.copy(type = State.Type.Loading)
            )
            val savedSearches = searchRepository.getSavedSearches()
            // Cleared before refilling, so a repeated load leaves no duplicates.
            searches.clear()
            searches.addAll(savedSearches)
            setViewState(
                viewState.copy(
                    type = if (savedSearches.isEmpty()) {
                        State.Type.Empty
                    } else {
                        State.Type.Data(mapper.map(savedSearches))
                    }
                )
            )
        }
    }

    private fun handleError(error: Throwable) {
        launch {
            setViewState(
                viewState.copy(
                    type = State.Type.Error
                )
            )
            sendStatisticError()
        }
    }

    fun applySearch(id: Int) {
        launch {
            // If the id is not in the cached list, the screen still closes and the current search
            // stays unchanged.
            val search = searches.find { it.id == id }
            if (search == null) {
                sendAction(Action.Close)
                return@launch
            }
            // The type is emitted before the filters. For PARKING and PANTRY only the type
            // changes, and the filter flows keep their previous values.
            searchRepository.currentSearchType.emit(search.type)
            when (search.type) {
                CurrentSearchType.FLATS -> {
                    searchRepository.currentFlatFilters.emit(search.filters)
                }

                CurrentSearchType.COMMERCIAL -> {
                    searchRepository.currentCommercialFilters.emit(search.filters)
                }

                CurrentSearchType.PARKING, CurrentSearchType.PANTRY -> Unit
            }
            sendAction(Action.Close)
        }
    }

    fun deleteSearch(id: Int) {
        launch {
            // The remaining list is computed from the shown Data before the repository call.
            // Deleting id 5 from a one-item list leaves it empty, so the state becomes Empty.
            val list = (viewState.type as State.Type.Data).list.filter { it.id != id }

            // The repository takes the id as a String, while the UI and the cached list use Int.
            searchRepository.deleteSearch(id.toString())
            searches.removeIf { it.id == id }

            setViewState(
                viewState.copy(
                    type = if (list.isEmpty()) {
                        State.Type.Empty
                    } else {
                        (viewState.type as State.Type.Data).copy(list = list)
                    }
                )
            )
        }
    }

    data class State(
        val type: Type = Type.Loading
    ) {
        /**
         * Sealed, so the screen's when must handle every case; only Data carries the UI models to
         * draw.
         */
        sealed interface Type {
            data object Loading : Type
            data object Error : Type
            data object Empty : Type
            data class Data(val list: List<SavedSearchUiModel>) : Type
        }
    }

    /**
     * One-off events for the screen. Close is the only one, and the screen answers it by popping
     * the back stack.
     */
    sealed interface Action {
        data object Close : Action
    }
}
