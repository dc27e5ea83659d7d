/*
 * Zero-argument callback that forwards each invocation to the view model's onSendButtonClick.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnSendButtonClick(
    private val viewModel: InitConcessionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSendButtonClick()
    }
}
