/*
 * Binds a CreditApplyViewModel into a String callback that passes each text to onBirthPlaceChange.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 and descriptor (Ljava/lang/String;)V declare the single String parameter.
 */
private class OnBirthPlaceChangeReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    1,
    viewModel,
    CreditApplyViewModel::class.java,
    "onBirthPlaceChange",
    "onBirthPlaceChange(Ljava/lang/String;)V",
    0
), (String) -> Any? {
    override fun invoke(p1: String) =
        (receiver as CreditApplyViewModel).onBirthPlaceChange(p1)
}
