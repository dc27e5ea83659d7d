/*
 * Wraps the view model so that a back press forwards to its onBackClick.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

private class OnBackClickAction(private val viewModel: PrivilegesViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClick()
    }
}
