/*
 * Forwards FAQ item taps to the view model without passing the item.
 */
package ru.bravilor.presentation.credit

internal class FaqItemClickSlot(
  private val viewModel: CreditPotentialViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onFaqItemClick()
  }
}
