/*
 * Draws one FAQ row in a lazy list, taking the entry from a shared item list by index.
 */
package ru.bravilor.presentation.credit

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.credit.model.CreditPotentialUiModel
import ru.bravilor.presentation.credit.model.FaqItem

internal class FaqItemContent(
  private val items: List<Any>,
  private val ui: CreditPotentialUiModel,
  private val onFaqItemClick: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {

  @Composable
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
  ) {
    val item = items[index] as FaqItem
    // The last entry of the FAQ list is rendered differently
    FaqItem(
      item,
      ui.faqList.indexOf(item) == ui.faqList.size - 1,
      onFaqItemClick,
    )
  }
}
