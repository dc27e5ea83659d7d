/*
 * Forwards focus changes on the lower price field to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersPriceFromFocusChanged(
    private val viewModel: FlatFiltersViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onPriceFromFocusChanged()
    }

}
