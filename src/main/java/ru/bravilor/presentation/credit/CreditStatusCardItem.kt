/*
 * Lazy-list item that draws the credit status card from the UI model's statusCard and passes the
 * apply and send-again callbacks through to it.
 */
package ru.bravilor.presentation.credit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.credit.model.CreditPotentialUiModel

internal class CreditStatusCardItem(
  private val ui: CreditPotentialUiModel,
  private val onApplyClick: () -> Unit,
  private val onSendAgainClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope) {
    CreditStatusCard(
      ui.statusCard,
      onApplyClick,
      onSendAgainClick,
    )
  }
}
