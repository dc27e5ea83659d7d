/*
 * Shows the balcony options of the flat filters as a multi-selection row, handing the balcony data
 * and the click and clear callbacks to MultiplySelectionFilterItem without changes.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class FlatFiltersBalconyItem(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: (item: MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (item: MultiplySelectionFilterData.ItemType) -> Unit
) {

    /**
     * Adds no padding of its own, and reads the filters value each time Content is composed.
     */
    @Composable
    fun LazyItemScope.Content() {
        MultiplySelectionFilterItem(
            data = filters.balcony,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear
        )
    }
}
