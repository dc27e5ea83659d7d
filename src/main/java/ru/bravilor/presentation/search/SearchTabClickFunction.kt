package ru.bravilor.presentation.search

/**
 * Passes the integer it receives straight to the view model's onTabClick.
 */
private class SearchTabClickFunction(
    private val viewModel: SearchScreenViewModel
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        viewModel.onTabClick(p1)
    }
}
