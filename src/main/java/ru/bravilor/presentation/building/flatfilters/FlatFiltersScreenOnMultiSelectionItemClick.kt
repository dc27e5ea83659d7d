/*
 * Wraps the view model as a one-argument function value, and each call forwards the item type
 * unchanged to onMultiSelectionItemClick.
 */
package ru.bravilor.presentation.building.flatfilters

import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData

internal class FlatFiltersScreenOnMultiSelectionItemClick(
    private val viewModel: FlatFiltersViewModel
) : (MultiplySelectionFilterData.ItemType) -> Unit {
    override fun invoke(p1: MultiplySelectionFilterData.ItemType) {
        viewModel.onMultiSelectionItemClick(p1)
    }
}
