/*
 * Forwards each edit of the upper price field's text to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersPriceToChanged(
    private val viewModel: FlatFiltersViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel.onPriceToChanged(p1)
    }

}
