/*
 * Backs the bathroom choice dialog. On creation it loads the cached filters and the current flat
 * filter values and maps them into rows held in view state. Clicks on rows flip their selection.
 * Confirming sends the selected variants to the filters interactor, tracks an analytics event and
 * emits a navigate-back action.
 */
package ru.bravilor.presentation.search.dialog.bathroom

import ru.bravilor.R
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.bathroom.model.BathroomChoiceDialogItem
import ru.bravilor.presentation.search.dialog.bathroom.model.BathroomChoiceDialogUiMapper

class BathroomChoiceDialogViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val searchRepository: SearchRepository,
    private val mapper: BathroomChoiceDialogUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor
) : BaseViewModel<BathroomChoiceDialogViewModel.State, BathroomChoiceDialogViewModel.Action>() {

    init {
        getItems()
    }

    private fun getItems() {
        // Items and the confirm button text are set together in a single state update once the
        // repository reads finish.
        launch {
            setViewState(
                State(
                    items = mapper.mapToUi(
                        filter = searchRepository.getCachedFilters(),
                        current = searchRepository.getCurrentFlatFilters().value!!
                    ),
                    buttonState = ButtonState(text = resourcesProvider.getString(R.string.confirm_button_title))
                )
            )
        }
    }

    fun onConfirmClick() {
        // Only the selected rows are sent, as their variant data. If nothing is selected, an empty
        // list is passed.
        searchFiltersInteractor.setBathroom(viewState.items.filter { it.isSelected }.map { it.variantData })
        Analytics.AnalyticsEvent.BATHROOM_FILL.track()
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

    fun onItemClick(item: BathroomChoiceDialogItem) {
        setViewState(
            viewState.copy(
                items = viewState.items.map {
                    // Matching uses data-class equality. For example, clicking an unselected row
                    // replaces it with a copy whose isSelected is true, and the other rows stay as
                    // they were.
                    if (it == item) it.copy(isSelected = !it.isSelected) else it
                }
            )
        )
    }

    data class State(
        val items: List<BathroomChoiceDialogItem> = emptyList(),
        val buttonState: ButtonState = ButtonState()
    )

    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }
}
