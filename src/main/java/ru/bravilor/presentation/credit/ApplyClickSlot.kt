/*
 * Exposes the view model's onApplyClick handler as a plain callback.
 */
package ru.bravilor.presentation.credit

internal class ApplyClickSlot(
  private val viewModel: CreditPotentialViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onApplyClick()
  }
}
