/*
 * Draws the area range row of the flat filter list by passing the area bounds, the area unit label
 * and four constructor callbacks straight to RangeInput. The class keeps no state of its own, so
 * what it shows comes from the filters value it was built with.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.RangeInput
import ru.bravilor.presentation.search.model.FlatFiltersUi

/**
 * Text edits and focus changes on each bound go back through the matching callback unchanged, and
 * the caller updates the filters.
 */
internal class FlatFiltersAreaRangeItem(
    private val filters: FlatFiltersUi,
    private val onAreaFromChanged: (String) -> Unit,
    private val onAreaToChanged: (String) -> Unit,
    private val onAreaFromFocusChanged: () -> Unit,
    private val onAreaToFocusChanged: () -> Unit
) {

    /**
     * The two padding calls add up to compact spacing at the sides and standard spacing on top.
     */
    @Composable
    fun LazyItemScope.Content() {
        // maxSymbols is 4 here, while the price rows pass 10; this item does not interpret the
        // number itself.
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
                .padding(horizontal = dimensionResource(id = R.dimen.compact_spacing))
                .padding(top = dimensionResource(id = R.dimen.standard_spacing)),
        )
    }
}
