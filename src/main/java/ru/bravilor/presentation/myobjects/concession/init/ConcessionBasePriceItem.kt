/*
 * Renders the base-price row by passing the model's basePrice to BasePriceItem inside a lazy list
 * item.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel

class ConcessionBasePriceItem(
    private val uiModel: ConcessionUiModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        BasePriceItem(
            basePrice = uiModel.basePrice
        )
    }
}
