/*
 * Draws the from/to price inputs for commercial filters as one lazy-list row, feeding
 * filters.priceFrom and filters.priceTo with the ruble symbol into RangeInput and forwarding its
 * value and focus events.
 */
package ru.bravilor.presentation.search

import ru.bravilor.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.presentation.base.compose.elements.input.RangeInput
import ru.bravilor.presentation.search.model.CommercialsFiltersUi

/**
 * Each constructor callback maps to the matching RangeInput parameter: onPriceFromChange goes to
 * onRangeFromChanged and onPriceToChange to onRangeToChanged, and the focus callbacks pair up the
 * same way.
 */
internal class RangeInputPriceItem(
    val filters: CommercialsFiltersUi,
    val onPriceFromChange: (String) -> Unit,
    val onPriceToChange: (String) -> Unit,
    val onPriceFromFocusChanged: () -> Unit,
    val onPriceToFocusChanged: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Uses the generic RangeInput rather than PriceRangeInput, with the same maxSymbols of 10
        // as the flat price row.
        RangeInput(
            priceFrom = filters.priceFrom,
            priceTo = filters.priceTo,
            measure = stringResource(R.string.ruble_symbol),
            maxSymbols = 10,
            onRangeFromChanged = onPriceFromChange,
            onRangeToChanged = onPriceToChange,
            onRangeFromFocusChanged = onPriceFromFocusChanged,
            onRangeToFocusChanged =onPriceToFocusChanged,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.common_module_medium_padding))
                .padding(top = dimensionResource(id = R.dimen.common_module_small_padding))
        )
    }
}
