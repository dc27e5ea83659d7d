/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onRegAddressClear.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 with descriptor ()V matches the parameterless void method it names.
 */
private class OnRegAddressClearReference(
    viewModel: CreditApplyViewModel
) : FunctionReferenceImpl(
    0,
    viewModel,
    CreditApplyViewModel::class.java,
    "onRegAddressClear",
    "onRegAddressClear()V",
    0
), () -> Any? {
    override fun invoke() =
        (receiver as CreditApplyViewModel).onRegAddressClear()
}
