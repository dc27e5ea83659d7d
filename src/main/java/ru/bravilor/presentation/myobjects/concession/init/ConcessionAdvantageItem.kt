/*
 * Renders one advantage entry by passing the text found at the given index in items, together with
 * that index, to AdvantagesItem.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.listitems.AdvantagesItem

class ConcessionAdvantageItem(
    private val items: List<String>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Index must be below items.size or the lookup throws.
        val text = items[index]
        AdvantagesItem(index = index, text = text)
    }
}
