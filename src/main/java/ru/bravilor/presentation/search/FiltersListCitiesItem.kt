/*
 * Lazy-list item that shows the city multi-selection filter from FlatFiltersUi and sends item
 * clicks and clears straight to the given callbacks. Unlike the apartment and subway-time items,
 * it passes no modifier, so MultiplySelectionFilterItem's own default spacing applies. New
 * selections show only through a new instance built with fresh filters.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class FiltersListCitiesItem(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        MultiplySelectionFilterItem(
            filters.cities,
            onMultiSelectionItemClick,
            onMultiSelectionItemClear
        )
    }
}
