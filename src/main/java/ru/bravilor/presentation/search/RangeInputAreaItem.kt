/*
 * Draws the from/to area inputs for commercial filters as one lazy-list row, showing
 * filters.areaFrom and filters.areaTo with the area unit string and forwarding value and focus
 * events to four callbacks.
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
 * All fields are private, so the captured filters and callbacks are reachable only through invoke.
 */
internal class RangeInputAreaItem(
    private val filters: CommercialsFiltersUi,
    private val onAreaFromChanged: (String) -> Unit,
    private val onAreaToChanged: (String) -> Unit,
    private val onAreaFromFocusChanged: () -> Unit,
    private val onAreaToFocusChanged: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // RangeInput names its values priceFrom and priceTo, but here they carry the area bounds,
        // and maxSymbols is 4 instead of the 10 used by the price rows.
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
                .padding(horizontal = dimensionResource(id = R.dimen.common_module_medium_padding))
                .padding(top = dimensionResource(id = R.dimen.common_module_small_padding))
        )
    }
}
