/*
 * Passes each price string it receives, unchanged, to onPriceChange on the view model.
 */
package ru.bravilor.presentation.myobjects.concession.init

class ConcessionOnPriceChange(
    private val viewModel: InitConcessionViewModel,
) : (String) -> Unit {
    override fun invoke(price: String) {
        viewModel.onPriceChange(price)
    }
}
