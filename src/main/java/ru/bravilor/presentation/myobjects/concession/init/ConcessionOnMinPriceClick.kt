/*
 * Zero-argument callback that forwards each invocation to the view model's onMinPriceClick.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnMinPriceClick(
    private val viewModel: InitConcessionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onMinPriceClick()
    }
}
