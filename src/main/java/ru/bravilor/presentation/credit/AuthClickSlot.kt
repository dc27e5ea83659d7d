/*
 * Forwards each invocation to the view model's onAuthClick handler.
 */
package ru.bravilor.presentation.credit

internal class AuthClickSlot(
  private val viewModel: CreditPotentialViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onAuthClick()
  }
}
