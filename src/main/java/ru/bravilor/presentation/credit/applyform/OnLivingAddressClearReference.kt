/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onLivingAddressClear.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnLivingAddressClearReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onLivingAddressClear",
    "onLivingAddressClear()V",
    0
), () -> Any? {
    /**
     * The block body discards the call's result, so invoke returns Unit.
     */
    override fun invoke() {
        (receiver as CreditApplyViewModel).onLivingAddressClear()
    }
}
