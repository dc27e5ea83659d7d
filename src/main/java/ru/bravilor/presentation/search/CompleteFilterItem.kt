/*
 * Draws the multi-select filter built from filters.complete as one lazy-list row, reusing the same
 * click and clear callback types as the city and decoration rows.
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
import ru.bravilor.presentation.search.model.CommercialsFiltersUi

/**
 * Both callbacks receive a MultiplySelectionFilterData.ItemType from the shared filter item, so
 * one handler pair can serve several filter rows.
 */
internal class CompleteFilterItem(
    val filters: CommercialsFiltersUi,
    val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Only a top padding at common_module_min_padding is applied.
        MultiplySelectionFilterItem(
            data = filters.complete,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.common_module_min_padding))
        )
    }
}
