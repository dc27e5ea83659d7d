/*
 * Wraps CreditApplyViewModel.onUnitNameChange as a callback that forwards each new text value
 * unchanged.
 */
package ru.bravilor.presentation.credit.applyform

class UnitNameChangeFunction(private val viewModel: CreditApplyViewModel) :
    (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onUnitNameChange(text)
    }
}
