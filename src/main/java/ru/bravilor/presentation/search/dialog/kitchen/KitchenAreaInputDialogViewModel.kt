/*
 * Edits the kitchen area range. The init block fills the from/to texts once from the repository's
 * current flat filters. Text edits keep only digits. When a field loses focus, the other field is
 * moved so that "to" does not stay below "from". On confirm, both bounds are written to the
 * interactor, an analytics event is tracked, and a navigate-back action is sent.
 */
package ru.bravilor.presentation.search.dialog.kitchen

import kotlin.math.roundToInt
import ru.bravilor.R
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class KitchenAreaInputDialogViewModel(
    private val resourcesProvider: ResourcesProvider,
    private val searchRepository: SearchRepository,
    private val searchFiltersInteractor: SearchFiltersInteractor
) : BaseViewModel<KitchenAreaInputDialogViewModel.State, KitchenAreaInputDialogViewModel.Action>() {

    /**
     * The filter snapshot is read only here. Null filters or null bounds give empty fields.
     */
    init {
        val filters = searchRepository.currentFlatFilters.value
        val from = filters?.areaKitchenFrom?.toString().orEmpty()
        val to = filters?.areaKitchenTo?.toString().orEmpty()

        setViewState(
            State(
                fromText = from,
                toText = to,
                buttonState = ButtonState(
                    resourcesProvider.getString(R.string.find_apartments)
                )
            )
        )
    }

    fun onConfirmClick() {
        val fromValue = viewState.fromText
        val toValue = viewState.toText

        // A blank field clears that bound. A value is parsed as Double then rounded, so a text
        // like "7.6" would give 8.
        searchFiltersInteractor.setAreaKitchenTo(if (toValue.isNotBlank()) toValue.toDouble().roundToInt() else null)
        searchFiltersInteractor.setAreaKitchenFrom(if (fromValue.isNotBlank()) fromValue.toDouble().roundToInt() else null)

        Analytics.AnalyticsEvent.KITCHEN_AREA_FILL.track()

        sendAction(Action.NavigateBackWithSelectedFilter)
    }

    /**
     * If from is above to when the from field loses focus, from is copied into to. For example,
     * from 30 and to 12 leave both at 30.
     */
    fun onFromFieldFocusChange() {
        val fromValue = viewState.fromText
        val toValue = viewState.toText

        if (!toValue.isBlank() &&
            !fromValue.isBlank() &&
            toValue.toInt() < fromValue.toInt()
        ) {
            onValueToChanged(fromValue)
        }
    }

    /**
     * This mirrors the check above but lowers the other bound instead. With from 30 and to 12,
     * leaving the to field sets from to 12.
     */
    fun onToFieldFocusChange() {
        val fromValue = viewState.fromText
        val toValue = viewState.toText

        if (!toValue.isBlank() &&
            !fromValue.isBlank() &&
            toValue.toInt() < fromValue.toInt()
        ) {
            onValueFromChanged(toValue)
        }
    }

    /**
     * Every non-digit is dropped, so "12.5" becomes "125". This lets the focus handlers parse the
     * texts as Int.
     */
    fun onValueFromChanged(newValue: String) {
        val onlyDigits = newValue.filter { it.isDigit() }
        setViewState(
            viewState.copy(fromText = onlyDigits)
        )
    }

    fun onValueToChanged(newValue: String) {
        val onlyDigits = newValue.filter { it.isDigit() }
        setViewState(
            viewState.copy(toText = onlyDigits)
        )
    }

    /**
     * These are the raw field texts, and an empty text means that bound is unset.
     */
    data class State(
        val fromText: String = "",
        val toText: String = "",
        val buttonState: ButtonState = ButtonState()
    )

    /**
     * The only action is sent by onConfirmClick after both bounds have been stored.
     */
    sealed interface Action {
        data object NavigateBackWithSelectedFilter : Action
    }
}
