/*
 * Calls the view model's onAreaFromFocusChanged each time it is invoked, with no arguments.
 */
package ru.bravilor.presentation.search

private class SearchAreaFromFocusChangedFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onAreaFromFocusChanged()
    }
}
