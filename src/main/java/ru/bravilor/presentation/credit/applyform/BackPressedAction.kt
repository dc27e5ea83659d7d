/*
 * Adapts CreditApplyViewModel.onBackPressed into a no-argument callback for back navigation.
 */
package ru.bravilor.presentation.credit.applyform

class BackPressedAction(private val viewModel: CreditApplyViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
