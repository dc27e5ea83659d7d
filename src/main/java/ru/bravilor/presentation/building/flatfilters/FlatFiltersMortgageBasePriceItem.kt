/*
 * Draws the mortgage base price row, a single upper bound in rubles. The value comes from the
 * filters and is edited through one callback that PriceRangeInputTo receives unchanged.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.PriceRangeInputTo
import ru.bravilor.presentation.search.model.FlatFiltersUi

/**
 * Unlike the price range row, this row has no lower bound and no focus callback, so only text
 * changes reach the caller.
 */
internal class FlatFiltersMortgageBasePriceItem(
    private val filters: FlatFiltersUi,
    private val onMortgageBasePriceChange: (value: String) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        // The maxSymbols value of 10 matches the price range row.
        PriceRangeInputTo(
            priceTo = filters.mortgageBasePrice,
            measure = stringResource(id = R.string.ruble_symbol),
            maxSymbols = 10,
            onPriceToChange = onMortgageBasePriceChange,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.compact_spacing))
                .padding(top = dimensionResource(id = R.dimen.standard_spacing))
        )
    }
}
