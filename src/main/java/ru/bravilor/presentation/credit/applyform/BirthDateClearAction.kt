/*
 * Adapts CreditApplyViewModel.onBirthDateClear into a no-argument callback for the birth date
 * field.
 */
package ru.bravilor.presentation.credit.applyform

class BirthDateClearAction(private val viewModel: CreditApplyViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBirthDateClear()
    }
}
