/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onInnClear.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnInnClearReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onInnClear",
    "onInnClear()V",
    0
), () -> Any? {
    /**
     * The receiver cast relies on the view model bound at construction.
     */
    override fun invoke() =
        (receiver as CreditApplyViewModel).onInnClear()
}
