/*
 * Binds a CreditApplyViewModel into a Boolean callback that passes each switch state to
 * onMiddleNameSwitchChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * In descriptor (Z)V, Z marks the boolean parameter and V the void return.
 */
private class OnMiddleNameSwitchChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onMiddleNameSwitchChange",
    "onMiddleNameSwitchChange(Z)V",
    0
), (Boolean) -> Any? {
    override fun invoke(p1: Boolean) {
        (receiver as CreditApplyViewModel).onMiddleNameSwitchChange(p1)
    }
}
