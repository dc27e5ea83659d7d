/*
 * Forwards each edit of the mortgage monthly payment field's text to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersMortgageMonthlyPriceChanged(
    private val viewModel: FlatFiltersViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel.onMortgageMonthlyPriceChanged(p1)
    }

}
