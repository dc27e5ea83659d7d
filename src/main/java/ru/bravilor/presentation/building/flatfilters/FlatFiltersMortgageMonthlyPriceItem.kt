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
 * Upper bound input for the mortgage monthly payment, laid out exactly like the base price row.
 */
internal class FlatFiltersMortgageMonthlyPriceItem(
    private val filters: FlatFiltersUi,
    private val onMortgageMonthlyPriceChanged: (value: String) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // Shares the ruble measure and the value count of 10 with the other price rows, so a
        // change to either shows up in all of them.
        PriceRangeInputTo(
            priceTo = filters.mortgageMonthlyPrice,
            measure = stringResource(id = R.string.ruble_symbol),
            maxSymbols = 10,
            onPriceToChange = onMortgageMonthlyPriceChanged,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.compact_spacing))
                .padding(top = dimensionResource(id = R.dimen.standard_spacing))
        )
    }
}
