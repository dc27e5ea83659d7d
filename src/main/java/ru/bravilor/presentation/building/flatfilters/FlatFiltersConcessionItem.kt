/*
 * Shows the concession options of the flat filters as a multi-selection row, handing that data and
 * the click and clear callbacks to MultiplySelectionFilterItem unchanged.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

/**
 * Holds only the filters and callbacks it was given at construction.
 */
internal class FlatFiltersConcessionItem(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: (item: MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (item: MultiplySelectionFilterData.ItemType) -> Unit
) {

    @Composable
    fun LazyItemScope.Content() {
        // Unlike the balcony, bathroom, ceilings, decoration and unique rows, this one adds
        // standard spacing above itself, with no side padding.
        MultiplySelectionFilterItem(
            data = filters.concession,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.standard_spacing)),
        )
    }
}
