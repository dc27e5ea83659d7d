/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onIncomeClear.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnIncomeClearReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onIncomeClear",
    "onIncomeClear()V",
    0
), () -> Any? {
    /**
     * The bound receiver is the constructor's view model, so the cast always succeeds.
     */
    override fun invoke() =
        (receiver as CreditApplyViewModel).onIncomeClear()
}
