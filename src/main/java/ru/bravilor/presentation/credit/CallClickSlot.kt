/*
 * Exposes the view model's call-click handler as a no-argument function.
 */
package ru.bravilor.presentation.credit

internal class CallClickSlot(
  private val viewModel: CreditPotentialViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onCallClick()
  }
}
