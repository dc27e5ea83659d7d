/*
 * Wraps the view model as a one-argument function value, and each call forwards the item type
 * unchanged to onMultiSelectionItemClear.
 */
package ru.bravilor.presentation.building.flatfilters

import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData

internal class FlatFiltersScreenOnMultiSelectionItemClear(
    private val viewModel: FlatFiltersViewModel
) : (MultiplySelectionFilterData.ItemType) -> Unit {
    override fun invoke(p1: MultiplySelectionFilterData.ItemType) {
        viewModel.onMultiSelectionItemClear(p1)
    }
}
