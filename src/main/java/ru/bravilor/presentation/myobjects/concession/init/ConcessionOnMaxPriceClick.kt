/*
 * Zero-argument callback that forwards each invocation to the view model's onMaxPriceClick.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnMaxPriceClick(
    private val viewModel: InitConcessionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onMaxPriceClick()
    }
}
