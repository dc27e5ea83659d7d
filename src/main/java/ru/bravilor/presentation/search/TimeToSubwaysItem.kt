/*
 * Draws the time-to-subway multi-select filter as one lazy-list row, passing filters.timeToSubways
 * and the click and clear callbacks fixed at construction to MultiplySelectionFilterItem with a
 * small top padding.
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
 * The callbacks have the same types as those in the city, complete and decoration rows, so the
 * same handler pair can be passed to all four; the fields are private, so only invoke reads them.
 */
internal class TimeToSubwaysItem(
    private val filters: CommercialsFiltersUi,
    private val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        MultiplySelectionFilterItem(
            data = filters.timeToSubways,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.common_module_small_padding))
        )
    }
}
