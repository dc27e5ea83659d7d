package ru.bravilor.presentation.search

/**
 * Forwards the new switch state, true or false, to the view model's onParkingSwitch.
 */
private class SearchParkingSwitchFunction(
    private val viewModel: SearchScreenViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.onParkingSwitch(p1)
    }
}
