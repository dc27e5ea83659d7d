/*
 * Loads the cached search filters and shows the city choices for the current search type as a list
 * of items. When the user picks one, it passes that city to the filters interactor, tracks an
 * analytics event and emits an action to navigate back. The view state holds only the variant
 * list. Init sets an empty state and then starts the load.
 */
package ru.bravilor.presentation.search.dialog.cities

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.cities.model.CitiesVariantItem

class CitiesChoiceDialogViewModel(
    private val searchRepository: SearchRepository,
    private val searchFiltersInteractor: SearchFiltersInteractor,
) : BaseViewModel<CitiesChoiceDialogViewModel.State, CitiesChoiceDialogViewModel.Action>() {

    /**
     * One-off events for the screen, sent through sendAction rather than kept in the state.
     */
    sealed interface Action {

        data object NavigateBackWithSelectedFilter : Action

    }

    /**
     * The variants list starts empty and stays empty until the load fills it.
     */
    data class State(
        val variants: List<CitiesVariantItem> = emptyList(),
    )

    init {
        /**
         * The state is set before the load, so the copy in getVariants has a state to copy from.
         */
        viewState = State()
        getVariants()
    }

    private fun getVariants() {
        launch {
            val filters = searchRepository.getCachedFilters()
            // If the cached filters or any link in the chain is null, orEmpty gives an empty list;
            // for example, no cached filters gives variants = [].
            viewState = viewState.copy(
                variants =
                    when (searchRepository.getCurrentSearchType().value) {
                        CurrentSearchType.FLATS ->
                            filters
                                ?.flats
                                ?.cities
                                ?.variants
                                ?.map { CitiesVariantItem(title = it) }
                                .orEmpty()

                        CurrentSearchType.COMMERCIAL ->
                            filters
                                ?.commercials
                                ?.cities
                                ?.variants
                                ?.map { CitiesVariantItem(title = it) }
                                .orEmpty()

                        CurrentSearchType.PARKING ->
                            filters
                                ?.flats
                                ?.cities
                                ?.variants
                                ?.map { CitiesVariantItem(title = it) }
                                .orEmpty()

                        CurrentSearchType.PANTRY ->
                            filters
                                ?.flats
                                ?.cities
                                ?.variants
                                ?.map { CitiesVariantItem(title = it) }
                                .orEmpty()
                    }
            )
        }
    }

    fun onVariantClick(variant: CitiesVariantItem) {
        // A one-element list is passed, so a click selects exactly the clicked city.
        searchFiltersInteractor.setCities(listOf(variant.title))
        Analytics.AnalyticsEvent.AREA_FILL.track()

        // Sent last, after the city has been handed to the interactor and the event has been
        // tracked.
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

}
