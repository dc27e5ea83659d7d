/*
 * Binds a CreditApplyViewModel into a String callback that passes each text to onSnilsChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnSnilsChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onSnilsChange",
    "onSnilsChange(Ljava/lang/String;)V",
    0
), (String) -> Any? {
    /**
     * The raw string is forwarded unchanged, so any formatting happens in the view model.
     */
    override fun invoke(p1: String) =
        (receiver as CreditApplyViewModel).onSnilsChange(p1)
}
