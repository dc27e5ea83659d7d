/*
 * Draws the apartment multi-selection filter row inside a lazy list. It hands the apartment data
 * from one FlatFiltersUi snapshot, plus the click and clear callbacks, to
 * MultiplySelectionFilterItem.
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

class FlatFiltersItemApartment(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: ((MultiplySelectionFilterData.ItemType) -> Unit),
    private val onMultiSelectionItemClear: ((MultiplySelectionFilterData.ItemType) -> Unit)
) {

    /**
     * The filters snapshot is fixed when this object is built, so fresh filter state needs a new
     * instance. Top padding comes from the content_margin_12 dimension resource.
     */
    @Composable
    fun LazyItemScope.Content() {
        MultiplySelectionFilterItem(
            filters.apartment,
            onMultiSelectionItemClick,
            onMultiSelectionItemClear,
            Modifier.padding(
                top = dimensionResource(id = R.dimen.content_margin_12)
            )
        )
    }

}
