/*
 * Holds the view model and forwards every invocation to its onBackPressed.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnBackPressed5(
    private val viewModel: InitConcessionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
