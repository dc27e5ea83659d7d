/*
 * Forwards each edited "area to" text unchanged to the view model's onAreaToChanged.
 */
package ru.bravilor.presentation.search

private class SearchAreaToChangedFunction(
    private val viewModel: SearchScreenViewModel
) : (String) -> Unit {
    override fun invoke(p1: String) {
        viewModel.onAreaToChanged(p1)
    }
}
