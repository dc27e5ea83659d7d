/*
 * Binds a CreditApplyViewModel into a String callback that passes each text to onRegAddressChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnRegAddressChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onRegAddressChange",
    "onRegAddressChange(Ljava/lang/String;)V",
    0
), (String) -> Any? {
    /**
     * The text is forwarded unchanged to the view model bound at construction.
     */
    override fun invoke(p1: String) =
        (receiver as CreditApplyViewModel).onRegAddressChange(p1)
}
