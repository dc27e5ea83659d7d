/*
 * Zero-argument callback whose invoke delegates straight to viewModel.onBackPressed.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnBackPressed8(
    private val viewModel: InitConcessionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
