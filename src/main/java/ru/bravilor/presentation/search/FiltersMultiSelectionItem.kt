/*
 * Renders the multi-selection filter row from the complete field of the captured filters. Item
 * taps and clear taps are forwarded with the item type the row reports, so the caller decides
 * which selection changes. The class keeps nothing besides the snapshot and the two callbacks.
 */
package ru.bravilor.presentation.search

import ru.bravilor.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class FiltersMultiSelectionItem(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        MultiplySelectionFilterItem(
            data = filters.complete,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_20)),
        )
    }
}
