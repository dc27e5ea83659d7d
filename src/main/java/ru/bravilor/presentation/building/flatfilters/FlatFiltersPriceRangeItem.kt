/*
 * Draws the price range row of the flat filter list, passing the from and to prices of the
 * filters, a ruble label and four callbacks unchanged into PriceRangeInput. The class holds
 * nothing beyond its constructor arguments.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.PriceRangeInput
import ru.bravilor.presentation.search.model.FlatFiltersUi

/**
 * Each bound has its own edit callback and its own focus callback, so the caller can tell which
 * field was edited or had its focus changed.
 */
internal class FlatFiltersPriceRangeItem(
    private val filters: FlatFiltersUi,
    private val onPriceFromChange: (value: String) -> Unit,
    private val onPriceToChange: (value: String) -> Unit,
    private val onPriceFromFocusChanged: () -> Unit,
    private val onPriceToFocusChanged: () -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        // The padding matches the area row, with compact spacing at the sides and standard spacing
        // on top.
        PriceRangeInput(
            priceFrom = filters.priceFrom,
            priceTo = filters.priceTo,
            measure = stringResource(id = R.string.ruble_symbol),
            maxSymbols = 10,
            onPriceFromChange = onPriceFromChange,
            onPriceToChange = onPriceToChange,
            onPriceFromFocusChanged = onPriceFromFocusChanged,
            onPriceToFocusChanged = onPriceToFocusChanged,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.compact_spacing))
                .padding(top = dimensionResource(id = R.dimen.standard_spacing))
        )
    }
}
