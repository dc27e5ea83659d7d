/*
 * Lists the apartment variants found in the cached search filters, one row each. Tapping a row
 * stores that variant as the apartment filter, tracks the fill event and asks the screen to
 * navigate back.
 */
package ru.bravilor.presentation.search.dialog.apartment

import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.apartment.model.ApartmentUiMapper
import ru.bravilor.presentation.search.dialog.apartment.model.ApartmentVariantItem

internal class ApartmentChoiceDialogViewModel(
    private val searchRepository: SearchRepository,
    private val mapper: ApartmentUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor,
) : BaseViewModel<ApartmentChoiceDialogViewModel.State, ApartmentChoiceDialogViewModel.Action>() {

    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }

    data class State(
        val variants: List<ApartmentVariantItem> = emptyList(),
    )

    init {
        /**
         * Sets the empty state first because getVariants copies the existing viewState rather than
         * building a new State.
         */
        setViewState(State())
        getVariants()
    }

    private fun getVariants() {
        launch {
            val filters = searchRepository.getCachedFilters()
            setViewState(viewState.copy(variants = mapper.mapToUi(filters)))
        }
    }

    fun onVariantClick(variant: ApartmentVariantItem) {
        // Passes the domain variant, not its title, so the interactor receives the full filter
        // object.
        searchFiltersInteractor.setApartment(variant.variant)
        track(Analytics.AnalyticsEvent.APARTMENTS_FILL)
        sendAction(Action.NavigateBackWithSelectedFilter)
    }
}
