/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onSnilsClear.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnSnilsClearReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onSnilsClear",
    "onSnilsClear()V",
    0
), () -> Any? {
    /**
     * The bound receiver is always the constructor's view model, so this cast succeeds.
     */
    override fun invoke() =
        (receiver as CreditApplyViewModel).onSnilsClear()
}
