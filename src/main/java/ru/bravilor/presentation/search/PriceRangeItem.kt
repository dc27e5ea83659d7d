/*
 * Draws the from/to price inputs for flat filters as one lazy-list row, showing filters.priceFrom
 * and filters.priceTo with the ruble symbol and forwarding value and focus events to four
 * callbacks.
 */
package ru.bravilor.presentation.search

import ru.bravilor.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import kotlin.Unit
import ru.bravilor.presentation.base.compose.elements.input.PriceRangeInput
import ru.bravilor.presentation.search.model.FlatFiltersUi

/**
 * The two focus callbacks take no arguments, so a handler learns only which side's focus changed,
 * not whether focus was gained or lost.
 */
internal class PriceRangeItem(
    val filters: FlatFiltersUi,
    val onPriceFromChange: (String) -> Unit,
    val onPriceToChange: (String) -> Unit,
    val onPriceFromFocusChanged: () -> Unit,
    val onPriceToFocusChanged: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // maxSymbols is 10 here, matching the mortgage and commercial price rows.
        PriceRangeInput(
            priceFrom = filters.priceFrom,
            priceTo = filters.priceTo,
            measure = stringResource(R.string.ruble_symbol),
            maxSymbols = 10,
            onPriceFromChange = onPriceFromChange,
            onPriceToChange = onPriceToChange,
            onPriceFromFocusChanged = onPriceFromFocusChanged,
            onPriceToFocusChanged = onPriceToFocusChanged,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.common_module_medium_padding))
                .padding(top = dimensionResource(id = R.dimen.common_module_small_padding))
        )
    }
}
