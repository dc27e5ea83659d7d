/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onBirthPlaceClear.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

private class OnBirthPlaceClearReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onBirthPlaceClear",
    "onBirthPlaceClear()V",
    0
), () -> Any? {
    /**
     * The value is cast back from the bound receiver, which is always the constructor's view
     * model.
     */
    override fun invoke() =
        (receiver as CreditApplyViewModel).onBirthPlaceClear()
}
