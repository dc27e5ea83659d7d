/*
 * Draws a single upper-bound input for the mortgage base price as one lazy-list row, showing
 * filters.mortgageBasePrice with the ruble symbol from resources and routing PriceRangeInputTo's
 * change events to onMortgageBasePriceChange.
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
import ru.bravilor.presentation.base.compose.elements.input.PriceRangeInputTo
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class MortgagePriceItem(
    val filters: FlatFiltersUi,
    val onMortgageBasePriceChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Only the "to" side exists here, so the value goes in as priceTo, and maxSymbols is 10,
        // the same as the flat price range row.
        PriceRangeInputTo(
            priceTo = filters.mortgageBasePrice,
            measure = stringResource(id = R.string.ruble_symbol),
            maxSymbols = 10,
            onPriceToChange = onMortgageBasePriceChange,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.common_module_medium_padding))
                .padding(top = dimensionResource(id = R.dimen.common_module_small_padding))
        )
    }
}
