/*
 * Forwards each edit of the mortgage base price field's text to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersMortgageBasePriceChanged(
    private val viewModel: FlatFiltersViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel.onMortgageBasePriceChanged(p1)
    }

}
