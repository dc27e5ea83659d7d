/*
 * Calls the view model's onExpandButtonClick each time it is invoked, with no arguments.
 */
package ru.bravilor.presentation.search

private class SearchExpandButtonClickFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onExpandButtonClick()
    }
}
