/*
 * Function value that forwards each back click to the view model's onBackClick.
 */
package ru.bravilor.presentation.building.flatlist

internal class FlatListWithToolbarOnBackClick(
    private val viewModel: FlatListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClick()
    }
}
