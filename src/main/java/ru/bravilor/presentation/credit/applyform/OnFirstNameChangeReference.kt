/*
 * Binds a CreditApplyViewModel into a String callback that passes each text to onFirstNameChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnFirstNameChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onFirstNameChange",
    "onFirstNameChange(Ljava/lang/String;)V",
    0
), (String) -> Any? {
    /**
     * The String goes through as given; the cast uses the receiver bound at construction.
     */
    override fun invoke(p1: String) =
        (receiver as CreditApplyViewModel).onFirstNameChange(p1)
}
