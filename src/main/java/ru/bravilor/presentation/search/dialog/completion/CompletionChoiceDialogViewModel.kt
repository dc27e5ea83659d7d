/*
 * Loads cached search filters, maps them into completion variants for the current search type, and
 * handles a selection. State begins empty in init and is replaced when the launched load
 * completes. A click stores the variant in SearchFiltersInteractor, logs an analytics event
 * labelled with the search type, then emits the close action.
 */
package ru.bravilor.presentation.search.dialog.completion

import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.resolveSearchTypeLabel
import ru.bravilor.presentation.search.dialog.completion.model.CompletionVariantItem
import ru.bravilor.presentation.search.dialog.completion.model.CompletionVariantMapper

class CompletionChoiceDialogViewModel(
    private val searchRepository: SearchRepository,
    private val searchFiltersInteractor: SearchFiltersInteractor,
    private val mapper: CompletionVariantMapper,
): BaseViewModel<CompletionChoiceDialogViewModel.State, CompletionChoiceDialogViewModel.Action>() {
    data class State(
        val variants: List<CompletionVariantItem> = emptyList(),
    )

    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }

    init {
        viewState = State()
        // Called only here, so variants are loaded once per view model and are not refreshed if
        // the search type changes later.
        getCompletionVariants()
    }

    private fun getCompletionVariants() {
        launch {
            val searchFilters = searchRepository.getCachedFilters()

            // The search type is read after the cached filters are fetched, and both feed the same
            // mapping.
            viewState = viewState.copy(
                variants = mapper.mapToVariants(
                    filters = searchFilters,
                    type = searchRepository.currentSearchType.value
                )
            )
        }
    }

    fun onVariantClick(variant: CompletionVariantItem) {
        // The selection is written to the interactor before the close action is sent, so it is
        // already stored when the screen pops the dialog.
        searchFiltersInteractor.setComplete(variant.variant)
        track(
            event = Analytics.AnalyticsEvent.COMPLETION_FIELD_FILL,
            params = resolveSearchTypeLabel(searchRepository.currentSearchType.value)
        )
        sendAction(Action.NavigateBackWithSelectedFilter)
    }
}
