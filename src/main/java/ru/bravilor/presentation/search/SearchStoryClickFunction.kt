package ru.bravilor.presentation.search

/**
 * Passes the integer it receives straight to the view model's onStoryClick.
 */
private class SearchStoryClickFunction(
    private val viewModel: SearchScreenViewModel
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        viewModel.onStoryClick(p1)
    }
}
