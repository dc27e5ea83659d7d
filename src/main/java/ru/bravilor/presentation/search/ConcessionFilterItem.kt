/*
 * Shows the concession multi-selection filter as one row of the search filter list, set apart from
 * the row above by extra top space.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlin.Unit
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

/** Элемент списка фильтров: множественный выбор уступки, с отступом сверху. */
internal class ConcessionFilterItem(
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
        // Unlike the other multi-selection rows here, this one passes a modifier that adds top
        // padding of padding_smedium. That value comes from a dimension resource, so it is
        // resolved for the current device configuration, while data and callbacks pass through
        // unchanged.
        MultiplySelectionFilterItem(
            data = filters.concession,
            onItemClick = onMultiSelectionItemClick,
            onClearClick = onMultiSelectionItemClear,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.padding_smedium)),
        )
    }
}
