/*
 * Binds a CreditApplyViewModel into a String callback that passes each text to
 * onLivingAddressChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnLivingAddressChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onLivingAddressChange",
    "onLivingAddressChange(Ljava/lang/String;)V",
    0
), (String) -> Any? {
    /**
     * The receiver is the constructor's view model, so the cast holds and the text passes through
     * unchanged.
     */
    override fun invoke(p1: String) =
        (receiver as CreditApplyViewModel).onLivingAddressChange(p1)
}
