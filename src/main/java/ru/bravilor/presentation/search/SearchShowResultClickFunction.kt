package ru.bravilor.presentation.search

/**
 * Calls the view model's onShowResultClick each time it is invoked, with no arguments.
 */
private class SearchShowResultClickFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onShowResultClick()
    }
}
