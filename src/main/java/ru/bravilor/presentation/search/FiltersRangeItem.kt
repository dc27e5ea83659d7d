/*
 * Renders the area range row: a from/to pair of inputs filled from areaFrom and areaTo and
 * labelled with the area unit string. Text changes and focus changes for each bound go to four
 * separate callbacks, so the caller can treat each field on its own. This class only wires the
 * snapshot and the callbacks into RangeInput.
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
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class FiltersRangeItem(
    private val filters: FlatFiltersUi,
    private val onAreaFromChanged: (String) -> Unit,
    private val onAreaToChanged: (String) -> Unit,
    private val onAreaFromFocusChanged: () -> Unit,
    private val onAreaToFocusChanged: () -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        RangeInput(
            priceFrom = filters.areaFrom,
            priceTo = filters.areaTo,
            measure = stringResource(id = R.string.units_area),
            maxSymbols = 4,
            onRangeFromChanged = onAreaFromChanged,
            onRangeToChanged = onAreaToChanged,
            onRangeFromFocusChanged = onAreaFromFocusChanged,
            onRangeToFocusChanged = onAreaToFocusChanged,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.margin_16))
                .padding(top = dimensionResource(id = R.dimen.margin_4)),
        )
    }
}
