/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onBackPressed.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 and descriptor ()V describe a method with no parameters that returns nothing.
 */
private class OnBackPressedReference(viewModel: CreditApplyViewModel):
    FunctionReferenceImpl(
        0,
        viewModel,
        CreditApplyViewModel::class.java,
        "onBackPressed",
        "onBackPressed()V",
        0
    ),  () -> Any? {
    override fun invoke() =
        (receiver as CreditApplyViewModel).onBackPressed()
}
