/*
 * Backs a dialog for choosing a concession variant. On creation it loads the cached search filters
 * and maps their concession variants into list items held in State. On a click it stores the
 * chosen variant in the search filters, tracks an analytics event and emits a one-off action to
 * navigate back.
 */
package ru.bravilor.presentation.search.dialog.concession

import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.concession.model.ConcessionChoiceUiMapper
import ru.bravilor.presentation.search.dialog.concession.model.ConcessionVariantItem

class ConcessionChoiceDialogViewModel(
    private val searchRepository: SearchRepository,
    private val mapper: ConcessionChoiceUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor
) : BaseViewModel<ConcessionChoiceDialogViewModel.State, ConcessionChoiceDialogViewModel.Action>() {

    /**
     * viewState must be set before getVariants, because the loader copies the current state rather
     * than building a new one.
     */
    init {
        viewState = State()
        getVariants()
    }

    private fun getVariants() {
        launch {
            val filters = searchRepository.getCachedFilters()
            viewState = viewState.copy(
                variants = mapper.mapToUi(filters)
            )
        }
    }

    fun onVariantClick(variant: ConcessionVariantItem) {
        searchFiltersInteractor.setConcession(variant.variant)
        Analytics.AnalyticsEvent.CONCESSION_FILL.track()
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

    data class State(
        val variants: List<ConcessionVariantItem> = emptyList()
    )

    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }
}
