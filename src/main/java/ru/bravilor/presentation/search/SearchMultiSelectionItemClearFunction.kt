/*
 * Hands the MultiplySelectionFilterData item type it receives to the view model's
 * onMultiSelectionItemClear; which item is cleared depends only on that argument, not on this
 * object.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData

private class SearchMultiSelectionItemClearFunction(
    private val viewModel: SearchScreenViewModel
) : (MultiplySelectionFilterData.ItemType) -> Unit {
    override fun invoke(p1: MultiplySelectionFilterData.ItemType) {
        viewModel.onMultiSelectionItemClear(p1)
    }
}
