/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onFirstNameClear.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 with descriptor ()V matches the parameterless void method it names.
 */
private class OnFirstNameClearReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onFirstNameClear",
    "onFirstNameClear()V",
    0
), () -> Any? {
    override fun invoke() =
        (receiver as CreditApplyViewModel).onFirstNameClear()
}
