/*
 * Drives the floor choice dialog through an immutable State that each handler replaces with a
 * modified copy. When the view model is created, it loads the cached filters and the current flat
 * filters and maps them to from/to text fields and a list of selectable floor items. Edits to the
 * text fields and item toggles only change State. The focus handlers keep the two bounds ordered
 * by copying one onto the other. Confirming writes the selection and the parsed bounds to
 * SearchFiltersInteractor, tracks an analytics event, and emits the navigate-back action.
 */
package ru.bravilor.presentation.search.dialog.floor

import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.search.dialog.floor.model.FloorChoiceDialogItem
import ru.bravilor.presentation.search.dialog.floor.model.FloorChoiceDialogUiMapper

class FloorChoiceDialogViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val searchRepository: SearchRepository,
    private val mapper: FloorChoiceDialogUiMapper,
    private val searchFiltersInteractor: SearchFiltersInteractor,
) : BaseViewModel<FloorChoiceDialogViewModel.State, FloorChoiceDialogViewModel.Action>() {

    init {
        // Loading starts as soon as the view model is constructed, so the screen does not need to
        // request it.
        getItems()
    }

    private fun getItems() {
        launch {
            val cachedFilters = searchRepository.getCachedFilters()
            val currentSelectedFilter = searchRepository.currentFlatFilters.value
            val uiModel =
                mapper.mapToUi(cachedFilters, currentSelectedFilter!!)
            // The mapper returns a pair: its first element is the (from, to) text pair, and its
            // second is the item list.
            setViewState(
                State(
                    from = uiModel.first.first,
                    to = uiModel.first.second,
                    items = uiModel.second,
                    buttonState = ButtonState(
                        resourcesProvider.getString(2131820599)
                    )
                )
            )
        }
    }

    fun onItemClick(item: FloorChoiceDialogItem) {
        with(viewState) {
            setViewState(
                copy(
                    items = items.map {
                        // Items are matched with ==, so every item equal to the clicked one flips
                        // its selection and all the others are kept unchanged.
                        if (it == item) {
                            it.copy(isSelected = !it.isSelected)
                        } else {
                            it
                        }
                    }
                )
            )
        }
    }

    fun onConfirmClick() {
        // The selected variants keep the order of the item list.
        val selectedValues = viewState.items.filter { it.isSelected }.map { it.variantData }
        val from = viewState.from
        val to = viewState.to
        searchFiltersInteractor.setFloor(selectedValues)
        // A blank bound clears that floor limit, and only the digits are parsed, so "1 2" becomes
        // 12.
        searchFiltersInteractor.setFloorFrom(if (from.isNotBlank()) from.digitsToInt() else null)
        searchFiltersInteractor.setFloorTo(if (to.isNotBlank()) to.digitsToInt() else null)
        // The event is tracked only after all three filter values have been written.
        Analytics.AnalyticsEvent.FLOOR_FILL.track()
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

    fun onValueFromChanged(newValue: String) {
        setViewState(
            viewState.copy(from = newValue)
        )
    }

    fun onValueToChanged(newValue: String) {
        setViewState(
            viewState.copy(to = newValue)
        )
    }

    fun onFromFieldFocusChange() {
        val fromValue = viewState.from
        val toValue = viewState.to
        if (toValue.isNotBlank() && fromValue.isNotBlank() && toValue.toInt() < fromValue.toInt()) {
            onValueToChanged(fromValue)
        }
    }

    fun onToFieldFocusChange() {
        val fromValue = viewState.from
        val toValue = viewState.to
        if (toValue.isNotBlank() && fromValue.isNotBlank() && toValue.toInt() < fromValue.toInt()) {
            onValueFromChanged(toValue)
        }
    }

    /**
     * An empty from or to means that bound is unset, and onConfirmClick turns it into null.
     */
    data class State(
        val from: String = "",
        val to: String = "",
        val items: List<FloorChoiceDialogItem> = emptyList(),
        val buttonState: ButtonState = ButtonState()
    )

    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }
}

// Keeps only the digits of the string and parses them as a number
private fun String.digitsToInt(): Int = filter { it.isDigit() }.toInt()
