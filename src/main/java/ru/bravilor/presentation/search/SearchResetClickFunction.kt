package ru.bravilor.presentation.search

/**
 * Calls the view model's onResetClick each time it is invoked, with no arguments.
 */
private class SearchResetClickFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onResetClick()
    }
}
