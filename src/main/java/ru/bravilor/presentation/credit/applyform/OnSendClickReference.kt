/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onSendClick.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnSendClickReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onSendClick",
    "onSendClick()V",
    0
), () -> Any? {
    /**
     * Each invocation makes one onSendClick call on the bound view model.
     */
    override fun invoke() =
        (receiver as CreditApplyViewModel).onSendClick()
}
