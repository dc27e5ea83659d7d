/*
 * Adds the flat card's advantages to a lazy list, drawing each with AdvantagesItem and the default
 * horizontal padding. The caller owns the expanded flag, and flipping it recomposes the rows to
 * show every advantage or only the first five.
 */
package ru.bravilor.presentation.flat.card

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.listitems.AdvantagesItem

internal fun LazyListScope.advantageItems(advantages: List<String>, expandedAdvantages: MutableState<Boolean>) {
    itemsIndexed(advantages) { index, advantage ->
        // Collapsed list shows only the first five advantages
        if (!expandedAdvantages.value) {
            // With eight advantages collapsed, indexes 0 to 4 are drawn, while 5 to 7 keep their
            // list slots but emit nothing.
            if (index < 5) {
                AdvantagesItem(
                    index,
                    advantage,
                    Modifier.padding(horizontal = dimensionResource(R.dimen.default_padding))
                )
            }
        } else {
            AdvantagesItem(
                index,
                advantage,
                Modifier.padding(horizontal = dimensionResource(R.dimen.default_padding))
            )
        }
    }
}
