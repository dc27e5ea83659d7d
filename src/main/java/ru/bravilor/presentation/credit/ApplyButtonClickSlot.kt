/*
 * Wraps the view model's apply-click handler as a no-argument callback.
 */
package ru.bravilor.presentation.credit

internal class ApplyButtonClickSlot(
  private val viewModel: CreditPotentialViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onApplyClick()
  }
}
