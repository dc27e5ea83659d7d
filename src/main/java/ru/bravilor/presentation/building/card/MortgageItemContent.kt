/*
 * Indexed lazy list content that draws the BankMortgageItem at index with BankItem, with every
 * card sharing the parameterless onBankClick.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.flat.card.model.BankMortgageItem

class MortgageItemContent(
    private val items: List<BankMortgageItem>,
    private val onBankClick: () -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside items makes this lookup throw.
        val item = items[index]
        BankItem(item, onBankClick)
    }
}
