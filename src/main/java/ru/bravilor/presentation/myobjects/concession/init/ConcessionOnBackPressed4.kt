/*
 * Function object that calls the view model's onBackPressed each time it is invoked.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnBackPressed4(
    private val viewModel: InitConcessionViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
