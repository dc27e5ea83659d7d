/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onMiddleNameClear.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnMiddleNameClearReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onMiddleNameClear",
    "onMiddleNameClear()V",
    0
), () -> Any? {
    /**
     * The receiver bound at construction is cast back to reach the view model method.
     */
    override fun invoke() =
        (receiver as CreditApplyViewModel).onMiddleNameClear()
}
