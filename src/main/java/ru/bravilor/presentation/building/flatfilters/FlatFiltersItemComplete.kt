/*
 * Draws the completion multi-selection filter row inside a lazy list. It passes the complete data
 * from one FlatFiltersUi snapshot and the shared callbacks to MultiplySelectionFilterItem.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

class FlatFiltersItemComplete(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: ((MultiplySelectionFilterData.ItemType) -> Unit),
    private val onMultiSelectionItemClear: ((MultiplySelectionFilterData.ItemType) -> Unit)
) {

    /**
     * The snapshot is fixed at construction, so updated filters need a new instance. Top spacing
     * comes from content_margin_8, which is smaller than the apartment row's margin.
     */
    @Composable
    fun LazyItemScope.Content() {
        MultiplySelectionFilterItem(
            filters.complete,
            onMultiSelectionItemClick,
            onMultiSelectionItemClear,
            Modifier.padding(
                top = dimensionResource(id = R.dimen.content_margin_8)
            )
        )
    }

}
