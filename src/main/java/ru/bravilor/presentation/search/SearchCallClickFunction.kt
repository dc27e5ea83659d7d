/*
 * Calls the view model's onCallClick each time it is invoked, with no arguments.
 */
package ru.bravilor.presentation.search

private class SearchCallClickFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onCallClick()
    }
}
