/*
 * Shows the balcony variants as a multi-select list with an apply button. Items come from the
 * cached filters and the current flat filters, which the mapper uses to mark what is already
 * chosen. Each tap toggles one item in state only. Confirming saves every selected variant, tracks
 * the fill event and asks the screen to navigate back.
 */
package ru.bravilor.presentation.search.dialog.balcony

import ru.bravilor.R
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.balcony.model.BalconyChoiceDialogItem
import ru.bravilor.presentation.search.dialog.balcony.model.BalconyChoiceDialogUiMapper

class BalconyChoiceDialogViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val searchRepository: SearchRepository,
    private val mapper: BalconyChoiceDialogUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor,
) : BaseViewModel<BalconyChoiceDialogViewModel.State, BalconyChoiceDialogViewModel.Action>() {

    data class State(
        val items: List<BalconyChoiceDialogItem> = emptyList(),
        val buttonState: ButtonState = ButtonState(),
    )

    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }

    init {
        getItems()
    }

    private fun getItems() {
        launch {
            val filters = searchRepository.getCachedFilters()
            // The !! makes this load throw if the current flat filters hold no value.
            val selectedFilters = searchRepository.getCurrentFlatFilters().value!!
            val items = mapper.mapToUi(filters, selectedFilters)
            val buttonState = ButtonState(
                resourcesProvider.getString(R.string.apply)
            )
            // Items and the labelled button are published together in one new State.
            setViewState(State(items = items, buttonState = buttonState))
        }
    }

    fun onConfirmClick() {
        // With nothing ticked this is empty, and setBalcony still receives the empty list.
        val selectedItems = viewState.items.filter { it.isSelected }
        searchFiltersInteractor.setBalcony(selectedItems.map { it.variantData })
        track(Analytics.AnalyticsEvent.BALCONY_FILL)
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

    fun onItemClick(item: BalconyChoiceDialogItem) {
        val items = viewState.items.map {
            // Matches by data class equality, so the tapped item must equal the state entry,
            // including isSelected. Every equal entry flips: false becomes true, and true becomes
            // false on the next tap.
            if (it == item) it.copy(isSelected = !it.isSelected) else it
        }
        setViewState(viewState.copy(items = items))
    }
}
