/*
 * Forwards each edited "area from" text unchanged to the view model's onAreaFromChanged.
 */
package ru.bravilor.presentation.search

private class SearchAreaFromChangedFunction(
    private val viewModel: SearchScreenViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onAreaFromChanged(p1)
    }
}
