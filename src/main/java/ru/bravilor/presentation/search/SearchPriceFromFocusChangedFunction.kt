package ru.bravilor.presentation.search

/**
 * Calls the view model's onPriceFromFocusChanged each time it is invoked, with no arguments.
 */
private class SearchPriceFromFocusChangedFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onPriceFromFocusChanged()
    }
}
