/*
 * Wraps the view model's onRejectAuthClick handler as a no-argument callback.
 */
package ru.bravilor.presentation.credit

internal class RejectAuthClickSlot(
  private val viewModel: CreditPotentialViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onRejectAuthClick()
  }
}
