/*
 * Binds a CreditApplyViewModel into a String callback that passes each text to onIncomeChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnIncomeChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onIncomeChange",
    "onIncomeChange(Ljava/lang/String;)V",
    0
), (String) -> Any? {
    /**
     * The raw string is forwarded unchanged, so any parsing happens in the view model.
     */
    override fun invoke(p1: String) =
        (receiver as CreditApplyViewModel).onIncomeChange(p1)
}
