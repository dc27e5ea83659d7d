/*
 * Hands the MultiplySelectionFilterData item type it receives to the view model's
 * onMultiSelectionItemClick; which item is affected depends only on that argument, not on this
 * object.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData

private class SearchMultiSelectionItemClickFunction(
    private val viewModel: SearchScreenViewModel
) : (MultiplySelectionFilterData.ItemType) -> Unit {
    override fun invoke(p1: MultiplySelectionFilterData.ItemType) {
        viewModel.onMultiSelectionItemClick(p1)
    }
}
