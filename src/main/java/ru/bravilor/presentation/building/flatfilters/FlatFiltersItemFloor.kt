/*
 * Draws the floor multi-selection filter row inside a lazy list. It passes the floor data from a
 * FlatFiltersUi snapshot, plus the click and clear callbacks, to MultiplySelectionFilterItem.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

class FlatFiltersItemFloor(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: ((MultiplySelectionFilterData.ItemType) -> Unit),
    private val onMultiSelectionItemClear: ((MultiplySelectionFilterData.ItemType) -> Unit)
) {

    /**
     * No modifier is passed here, so this row adds no top padding of its own, unlike the apartment
     * and completion rows.
     */
    @Composable
    fun LazyItemScope.Content() {
        MultiplySelectionFilterItem(
            filters.floor,
            onMultiSelectionItemClick,
            onMultiSelectionItemClear
        )
    }

}
