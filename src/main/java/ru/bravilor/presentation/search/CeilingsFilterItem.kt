/*
 * Shows the ceiling-height multi-selection filter as one row of the search filter list.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlin.Unit
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

/** Элемент списка фильтров: множественный выбор высоты потолков. */
internal class CeilingsFilterItem(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    /**
     * Implementing a composable function of LazyItemScope lets an instance be handed straight to a
     * lazy list as item content.
     */
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        // Values are read from filters.ceilings at composition, and both callbacks are forwarded
        // as they are, so this class adds no handling of its own.
        MultiplySelectionFilterItem(
            data = filters.ceilings,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear,
        )
    }
}
