package ru.bravilor.presentation.search

/**
 * Calls the view model's onPlaceFiledClick each time it is invoked, with no arguments.
 */
private class SearchPlaceSearchClickFunction(
    private val viewModel: SearchScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onPlaceFiledClick()
    }
}
