/*
 * Lazy-list item that shows the floor multi-selection filter from FlatFiltersUi, forwarding item
 * clicks and clears unchanged to the callbacks. Like the cities item, it passes no modifier, so
 * MultiplySelectionFilterItem's default spacing applies. Updated selections appear only when an
 * instance is built with fresh filters.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class FiltersListFloorItem(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        MultiplySelectionFilterItem(
            filters.floor,
            onMultiSelectionItemClick,
            onMultiSelectionItemClear
        )
    }
}
