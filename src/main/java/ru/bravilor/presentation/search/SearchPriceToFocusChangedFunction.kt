package ru.bravilor.presentation.search

/**
 * Calls the view model's onPriceToFocusChanged each time it is invoked, with no arguments.
 */
private class SearchPriceToFocusChangedFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onPriceToFocusChanged()
    }
}
