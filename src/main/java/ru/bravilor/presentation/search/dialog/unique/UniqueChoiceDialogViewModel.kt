/*
 * Loads the cached search filters and the current flat filter values when created, maps them into
 * a list of toggleable choice items with a continue button, and lets the user flip selections and
 * confirm. State stays empty until the launched load finishes. onItemClick replaces the item list.
 * onConfirmClick hands the selected variants to the filters interactor, tracks an event and emits
 * a navigate-back action.
 */
package ru.bravilor.presentation.search.dialog.unique

import ru.bravilor.R
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.unique.model.UniqueChoiceDialogItem
import ru.bravilor.presentation.search.dialog.unique.model.UniqueChoiceDialogUiMapper

class UniqueChoiceDialogViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val searchRepository: SearchRepository,
    private val mapper: UniqueChoiceDialogUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor,
) : BaseViewModel<UniqueChoiceDialogViewModel.State, UniqueChoiceDialogViewModel.Action>() {

    init {
        getUniqueItems()
    }

    data class State(
        val items: List<UniqueChoiceDialogItem> = emptyList(),
        val buttonState: ButtonState = ButtonState(),
    )

    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }

    private fun getUniqueItems() {
        launch {
            val filter = searchRepository.getCachedFilters()
            // currentFlatFilters must already hold a value here, because a null makes the non-null
            // assertion throw.
            val current = searchRepository.currentFlatFilters.value!!
            val items = mapper.mapToUi(filter, current)
            val button = ButtonState(resourcesProvider.getString(R.string.common_continue))
            viewState = State(items, button)
        }
    }

    fun onItemClick(item: UniqueChoiceDialogItem) {
        // Items are matched by data class equality, so a tap flips every item equal to the tapped
        // one and leaves the rest untouched.
        viewState = viewState.copy(
            items = viewState.items.map { if (it == item) it.copy(isSelected = !it.isSelected) else it }
        )
    }

    fun onConfirmClick() {
        // Selected variants keep the list order, and with nothing selected an empty list is passed
        // on.
        val selectedItems = viewState.items
            .filter { it.isSelected }
            .map { it.variantData }
        searchFiltersInteractor.setUnique(selectedItems)
        Analytics.AnalyticsEvent.UNIQUE_FILL.track()
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

}
