/*
 * Calls the view model's onAreaToFocusChanged each time it is invoked, with no arguments.
 */
package ru.bravilor.presentation.search

private class SearchAreaToFocusChangedFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAreaToFocusChanged()
    }
}
