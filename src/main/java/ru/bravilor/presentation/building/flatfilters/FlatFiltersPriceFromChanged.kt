/*
 * Forwards each edit of the lower price field's text to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersPriceFromChanged(
    private val viewModel: FlatFiltersViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel.onPriceFromChanged(p1)
    }

}
