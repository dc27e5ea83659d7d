/*
 * Draws the city multi-select filter as one lazy-list row, feeding filters.cities to
 * MultiplySelectionFilterItem together with the item-click and clear callbacks given at
 * construction.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.CommercialsFiltersUi

internal class CitiesItem(
    val filters: CommercialsFiltersUi,
    val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // No modifier is passed, so unlike the complete and subway-time rows this one gets no
        // extra top padding.
        MultiplySelectionFilterItem(
            data = filters.cities,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear,
        )
    }
}
