/*
 * Binds a CreditApplyViewModel into a no-argument callback that calls its onErrorRefresh.
 */
package ru.bravilor.presentation.credit.applyform

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The bound receiver is this view model, and the arity of 0 matches the zero-parameter target.
 */
private class OnErrorRefreshReference(viewModel: CreditApplyViewModel):
    FunctionReferenceImpl(
        0,
        viewModel,
        CreditApplyViewModel::class.java,
        "onErrorRefresh",
        "onErrorRefresh()V",
        0
    ),  () -> Any? {
    override fun invoke() =
        (receiver as CreditApplyViewModel).onErrorRefresh()
}
