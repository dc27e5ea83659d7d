/*
 * Binds a CreditApplyViewModel into a Boolean callback that passes each value to
 * onAddressSwitchChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnAddressSwitchChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onAddressSwitchChange",
    "onAddressSwitchChange(Z)V",
    0
), (Boolean) -> Any? {
    /**
     * The receiver is the view model given to the constructor, so this cast always succeeds.
     */
    override fun invoke(p1: Boolean) {
        (receiver as CreditApplyViewModel).onAddressSwitchChange(p1)
    }
}
