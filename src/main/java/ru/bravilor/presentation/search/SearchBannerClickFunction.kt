/*
 * Passes the list of integers it receives straight to the view model's onBannerClick.
 */
package ru.bravilor.presentation.search

private class SearchBannerClickFunction(
    private val viewModel: SearchScreenViewModel
) : (List<Int>) -> Unit {
    override fun invoke(p1: List<Int>) {
        viewModel.onBannerClick(p1)
    }
}
