/*
 * Keeps the text of the two ceiling-height fields of a dialog, seeded from the current flat
 * filters, and writes it back to the filters when the user confirms. Typed values have commas
 * turned into dots before they are stored in State. When a field loses focus and the upper bound
 * is below the lower one, one of them is set equal to the other. Confirming parses each field,
 * then sets or clears each bound, tracks an analytics event and sends one navigation action.
 */
package ru.bravilor.presentation.search.dialog.ceilings

import ru.bravilor.R
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.ext.replaceAll

class CeilingsInputDialogViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val searchRepository: SearchRepository,
    private val searchFiltersInteractor: SearchFiltersInteractor,
) : BaseViewModel<CeilingsInputDialogViewModel.State, CeilingsInputDialogViewModel.Action>() {

    /**
     * Runs once, with whatever filters are current when the view model is created. If the filter
     * set or a bound is missing, that field starts empty.
     */
    init {
        val flatFilters = searchRepository.getCurrentFlatFilters().value
        val fromText = flatFilters?.heightFrom?.toString().orEmpty()
        val toText = flatFilters?.heightTo?.toString().orEmpty()
        val buttonState = ButtonState(
            text = resourcesProvider.getString(R.string.action_fill_filter),
        )
        setViewState(
            state = State(
                fromText = fromText,
                toText = toText,
                buttonState = buttonState,
            ),
        )
    }

    /**
     * The text comes from state, not from the input widgets, so this relies on the change handlers
     * having stored every edit.
     */
    fun onConfirmClick() {
        val currentViewState = viewState
        val fromText = currentViewState.fromText
        val toText = currentViewState.toText

        // A blank field clears that bound. Text that does not parse as a Double leaves that bound
        // as it is in the filters.
        if (fromText.isNotBlank()) {
            fromText.toDoubleOrNull()?.let { searchFiltersInteractor.setHeightFrom(it) }
        } else {
            searchFiltersInteractor.setHeightFrom(null)
        }
        if (toText.isNotBlank()) {
            toText.toDoubleOrNull()?.let { searchFiltersInteractor.setHeightTo(it) }
        } else {
            searchFiltersInteractor.setHeightTo(null)
        }
        // The event is tracked even when both fields are blank.
        Analytics.AnalyticsEvent.CEILINGS_FILL.track()
        sendAction(Action.NavigateBackWithSelectedFilter)
    }

    /**
     * When the lower field loses focus and the upper value is smaller, the upper value is raised
     * to match it: from "3" and to "2.5" gives to "3". If either text fails to parse, the early
     * return leaves both fields unchanged.
     */
    fun onFromFieldFocusChange() {
        val toText = viewState.toText
        val fromText = viewState.fromText
        if (toText.isNotBlank() && fromText.isNotBlank() && (toText.toDoubleOrNull() ?: return) < (fromText.toDoubleOrNull() ?: return)) {
            onValueToChanged(fromText)
        }
    }

    /**
     * This mirrors the check above but moves the other bound: from "3" and to "2.5" lowers from to
     * "2.5".
     */
    fun onToFieldFocusChange() {
        val toText = viewState.toText
        val fromText = viewState.fromText
        if (toText.isNotBlank() && fromText.isNotBlank() && (toText.toDoubleOrNull() ?: return) < (fromText.toDoubleOrNull() ?: return)) {
            onValueFromChanged(toText)
        }
    }

    fun onValueFromChanged(newValue: String) {
        val formattedValue = newValue.replaceAll(
            mapOf("," to ".")
        )
        // A second decimal separator is dropped
        val resultValue = if (viewState.fromText.contains(".")) {
            formattedValue.removeSuffix(".")
        } else {
            formattedValue
        }
        setViewState(
            state = viewState.copy(
                fromText = resultValue,
            )
        )
    }

    fun onValueToChanged(newValue: String) {
        val formattedValue = newValue.replaceAll(
            mapOf("," to ".")
        )
        // A second decimal separator is dropped
        val resultValue = if (viewState.toText.contains(".")) {
            formattedValue.removeSuffix(".")
        } else {
            formattedValue
        }
        setViewState(
            state = viewState.copy(
                toText = resultValue,
            )
        )
    }

    /**
     * The fields hold raw text, so unparsable input can stay in state until confirm skips it.
     */
    data class State(
        val fromText: String = "",
        val toText: String = "",
        val buttonState: ButtonState = ButtonState(),
    )

    /**
     * The only action. The screen handles it by closing the dialog.
     */
    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }
}
