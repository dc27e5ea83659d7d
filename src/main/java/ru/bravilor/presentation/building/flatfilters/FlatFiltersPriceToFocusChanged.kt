/*
 * Forwards focus changes on the upper price field to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersPriceToFocusChanged(
    private val viewModel: FlatFiltersViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onPriceToFocusChanged()
    }

}
