/*
 * Wraps CreditApplyViewModel.onBirthDateChange as a callback that passes its optional Long through
 * unchanged.
 */
package ru.bravilor.presentation.credit.applyform

class BirthDateChangeFunction(private val viewModel: CreditApplyViewModel) :
    (Long?) -> Unit {
    override fun invoke(p1: Long?) {
        viewModel.onBirthDateChange(p1)
    }
}
