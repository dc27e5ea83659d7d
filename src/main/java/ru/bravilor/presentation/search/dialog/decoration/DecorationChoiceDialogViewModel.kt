/*
 * Backs a dialog where the user picks decoration variants for the active search type. On creation
 * it loads the cached filter definitions and current filter values, turns them into selectable
 * items through the mapper, and publishes them with a button label. Item clicks toggle selection
 * in the state only. Confirming hands the selected variants to the filters interactor, then asks
 * the screen to navigate back.
 */
package ru.bravilor.presentation.search.dialog.decoration

import ru.bravilor.R as AppRes
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.decoration.model.DecorationChoiceDialogItem
import ru.bravilor.presentation.search.dialog.decoration.model.DecorationChoiceDialogUiMapper

class DecorationChoiceDialogViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val searchRepository: SearchRepository,
    private val mapper: DecorationChoiceDialogUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor,
) : BaseViewModel<DecorationChoiceDialogViewModel.State, DecorationChoiceDialogViewModel.Action>() {

    /**
     * Starts with no items and a default button until getItems replaces it.
     */
    data class State(
        val items: List<DecorationChoiceDialogItem> = emptyList(),
        val buttonState: ButtonState = ButtonState(),
    )

    sealed interface Action {

        /**
         * Sent only after the selected variants have been passed to the interactor and the
         * analytics event is tracked.
         */
        data object NavigateBackWithSelectedFilter : Action
    }

    init {
        // Loading runs once per view model instance, inside launch.
        getItems()
    }

    private fun getItems() {
        launch {
            val cachedFilters = searchRepository.getCachedFilters()
            val searchType = searchRepository.currentSearchType.value
            // Parking and pantry searches take no stored current values, so the mapper gets a
            // fresh FiltersValues instead.
            val filtersValues = when (searchType) {
                CurrentSearchType.FLATS -> searchRepository.currentFlatFilters.value
                CurrentSearchType.COMMERCIAL -> searchRepository.currentCommercialFilters.value
                CurrentSearchType.PARKING -> FiltersValues()
                CurrentSearchType.PANTRY -> FiltersValues()
            }

            val items = mapper.mapToUi(
                filter = cachedFilters,
                searchType = searchType,
                current = filtersValues!!,
            )
            // Replaces the whole state with the mapped items and the choice label for the button.
            viewState = State(
                items = items,
                buttonState = ButtonState(
                    text = resourcesProvider.getString(AppRes.string.choice),
                ),
            )
        }
    }

    fun onConfirmClick() {
        // Only items flagged as selected are sent, in list order; with none selected an empty list
        // is passed.
        searchFiltersInteractor.setDecoration(
            viewState.items
                .filter { it.isSelected }
                .map { it.variantData }
        )
        Analytics.AnalyticsEvent.DECORATION_FILL.track()
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

    fun onItemClick(item: DecorationChoiceDialogItem) {
        // Matching uses data class equality, so every item equal to the clicked one is toggled. A
        // clicked item whose isSelected no longer matches the current state toggles nothing.
        viewState = viewState.copy(
            items = viewState.items
                .map { currentItem ->
                    if (currentItem == item) {
                        currentItem.copy(isSelected = !currentItem.isSelected)
                    } else {
                        currentItem
                    }
                }
        )
    }
}
