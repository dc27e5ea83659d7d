/*
 * Lazy-list item that shows the apartment multi-selection filter taken from FlatFiltersUi. It
 * passes item clicks and clear actions unchanged to the two callbacks. It matches the cities and
 * floor items except for an extra top padding of padding_smedium.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class FiltersListApartmentItem(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // filters is fixed when the instance is built, so showing changed selections needs a new
        // instance with the updated FlatFiltersUi.
        MultiplySelectionFilterItem(
            filters.apartment,
            onMultiSelectionItemClick,
            onMultiSelectionItemClear,
            Modifier
                .padding(top = dimensionResource(R.dimen.padding_smedium))
        )
    }
}
