/*
 * Lazy-list item that shows the time-to-subway multi-selection filter from FlatFiltersUi. It
 * forwards item clicks and clear actions unchanged to the two callbacks. Like the apartment item,
 * it adds top padding of padding_smedium to separate it from the entry above.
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

internal class FiltersListTimeToSubwaysItem(
    private val filters: FlatFiltersUi,
    private val onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    private val onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // filters.timeToSubways is read from a value fixed at construction, so changed selections
        // appear only after an instance is built with new filters.
        MultiplySelectionFilterItem(
            filters.timeToSubways,
            onMultiSelectionItemClick,
            onMultiSelectionItemClear,
            Modifier
                .padding(top = dimensionResource(R.dimen.padding_smedium))
        )
    }
}
