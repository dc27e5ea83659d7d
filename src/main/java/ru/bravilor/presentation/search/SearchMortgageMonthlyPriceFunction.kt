/*
 * Forwards each mortgage monthly price text, still a raw string, to the view model's
 * onMortgageMonthlyPriceChanged.
 */
package ru.bravilor.presentation.search

private class SearchMortgageMonthlyPriceFunction(
    private val viewModel: SearchScreenViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onMortgageMonthlyPriceChanged(p1)
    }
}
