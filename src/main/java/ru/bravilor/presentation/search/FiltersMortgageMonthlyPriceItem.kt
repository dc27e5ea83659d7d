/*
 * Renders one lazy-list row with a single upper-bound input for the mortgage monthly payment,
 * showing the current FlatFiltersUi value with the ruble symbol as its unit. The filters snapshot
 * and the callback are captured at construction. Each text change is handed unchanged to
 * onMortgageMonthlyPriceChanged.
 */
package ru.bravilor.presentation.search

import ru.bravilor.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.presentation.base.compose.elements.input.PriceRangeInputTo
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class FiltersMortgageMonthlyPriceItem(
    private val filters: FlatFiltersUi,
    private val onMortgageMonthlyPriceChanged: (String) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        PriceRangeInputTo(
            priceTo = filters.mortgageMonthlyPrice,
            measure = stringResource(id = R.string.ruble_symbol),
            maxSymbols = 10,
            onPriceToChange = onMortgageMonthlyPriceChanged,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.margin_16))
                .padding(top = dimensionResource(id = R.dimen.margin_4)),
        )
    }
}
