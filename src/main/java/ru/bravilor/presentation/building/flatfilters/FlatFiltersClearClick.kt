/*
 * Forwards a clear-filters click to the view model's onClearClick handler.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersClearClick(
    private val viewModel: FlatFiltersViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onClearClick()
    }

}
