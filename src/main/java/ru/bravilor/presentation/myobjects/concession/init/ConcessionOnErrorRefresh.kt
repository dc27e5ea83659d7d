/*
 * Callback object whose invoke calls onErrorRefresh on the held view model.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnErrorRefresh(
    private val viewModel: InitConcessionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onErrorRefresh()
    }
}
