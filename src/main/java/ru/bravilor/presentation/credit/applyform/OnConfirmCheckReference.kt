/*
 * Binds a CreditApplyViewModel into a Boolean callback that passes each checked state to
 * onConfirmCheck.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * In descriptor (Z)V, Z marks a boolean parameter and V a void return.
 */
private class OnConfirmCheckReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onConfirmCheck",
    "onConfirmCheck(Z)V",
    0
), (Boolean) -> Any? {
    override fun invoke(isChecked: Boolean) =
        (receiver as CreditApplyViewModel).onConfirmCheck(isChecked)
}
