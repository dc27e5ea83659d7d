/*
 * Binds a CreditApplyViewModel into a String callback that passes each text to onMiddleNameChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and descriptor (Ljava/lang/String;)V declare the single String parameter.
 */
private class OnMiddleNameChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onMiddleNameChange",
    "onMiddleNameChange(Ljava/lang/String;)V",
    0
), (String) -> Any? {
    override fun invoke(p1: String) =
        (receiver as CreditApplyViewModel).onMiddleNameChange(p1)
}
