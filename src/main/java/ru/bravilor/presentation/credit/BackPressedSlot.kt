/*
 * Turns a back press into a call to the view model.
 */
package ru.bravilor.presentation.credit

internal class BackPressedSlot(
  private val viewModel: CreditPotentialViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onBackPressed()
  }
}
