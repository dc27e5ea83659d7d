package ru.bravilor.presentation.search

/**
 * Calls the view model's onClearPlaceClick each time it is invoked, with no arguments.
 */
private class SearchPlaceClearClickFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onClearPlaceClick()
    }
}
