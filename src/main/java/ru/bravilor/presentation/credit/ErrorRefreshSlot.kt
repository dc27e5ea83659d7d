/*
 * Passes error-screen refresh requests to the view model as a callback.
 */
package ru.bravilor.presentation.credit

internal class ErrorRefreshSlot(
  private val viewModel: CreditPotentialViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onErrorRefresh()
  }
}
