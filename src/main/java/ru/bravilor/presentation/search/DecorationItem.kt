/*
 * Draws the decoration multi-select filter as one lazy-list row from filters.decoration and the
 * click and clear callbacks captured at construction.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.CommercialsFiltersUi

/**
 * filters is a val, so this instance keeps reading the same CommercialsFiltersUi object it was
 * built with.
 */
internal class DecorationItem(
    val filters: CommercialsFiltersUi,
    val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        MultiplySelectionFilterItem(
            data = filters.decoration,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear
        )
    }
}
