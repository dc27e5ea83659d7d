/*
 * Forwards the new switch state, true or false, to the view model's onEliteSwitch.
 */
package ru.bravilor.presentation.search

private class SearchEliteSwitchFunction(
    private val viewModel: SearchScreenViewModel
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.onEliteSwitch(p1)
    }
}
