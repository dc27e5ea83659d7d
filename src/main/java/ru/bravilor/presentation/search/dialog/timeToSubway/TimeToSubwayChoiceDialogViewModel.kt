/*
 * Drives the time-to-subway choice dialog. On creation it sets an empty state and loads the
 * on-foot and by-car variant lists from the cached filters and the current search type. The view
 * reads State for the selected tab and both lists. Picking a variant stores it in the search
 * filters, tracks an analytics event and sends a one-off action to navigate back.
 */
package ru.bravilor.presentation.search.dialog.timeToSubway

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.SearchFilters
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.timeToSubway.model.TimeToSubwayVariantItem
import ru.bravilor.presentation.search.dialog.timeToSubway.model.TimeToSubwaysUiMapper

class TimeToSubwayChoiceDialogViewModel(
    private val searchRepository: SearchRepository,
    private val mapper: TimeToSubwaysUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor,
) : BaseViewModel<TimeToSubwayChoiceDialogViewModel.State, TimeToSubwayChoiceDialogViewModel.Action>() {

    init {
        // The state must be set before getVariants runs, because the launched block copies
        // viewState.
        viewState = State()
        getVariants()
    }

    // Loads the cached filters and maps them to the variants of both tabs
    private fun getVariants() {
        launch {
            val filters: SearchFilters? = searchRepository.getCachedFilters()
            val value: CurrentSearchType = searchRepository.currentSearchType.value
            // Both lists are set in one copy, so the view never sees one tab filled and the other
            // still empty from this load. Null filters go to the mapper unchanged.
            viewState = viewState.copy(
                variantsOnFeet = mapper.mapOnFeetToUi(value, filters),
                variantsOnCar = mapper.mapOnCarToUi(value, filters),
            )
        }
    }

    fun onTabClick(index: Int) {
        viewState = viewState.copy(currentTab = index)
    }

    fun onVariantClick(variant: TimeToSubwayVariantItem) {
        searchFiltersInteractor.setToSubway(variant.variant)
        Analytics.AnalyticsEvent.TIME_TO_SUBWAY_FILL.track()
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

    interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }

    data class State(
        val currentTab: Int = 0,
        val variantsOnFeet: List<TimeToSubwayVariantItem> = emptyList(),
        val variantsOnCar: List<TimeToSubwayVariantItem> = emptyList(),
    )
}
