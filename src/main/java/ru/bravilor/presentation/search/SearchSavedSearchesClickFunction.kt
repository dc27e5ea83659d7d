package ru.bravilor.presentation.search

/**
 * Calls the view model's onSavedSearchesClick each time it is invoked, with no arguments.
 */
private class SearchSavedSearchesClickFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSavedSearchesClick()
    }
}
