/*
 * Adds the flat's parameters to a lazy list as full-width columns, each a FlatParameterItem
 * followed by a divider. A caller-owned flag decides whether all parameters or only the first
 * three are drawn, and changing it recomposes the rows.
 */
package ru.bravilor.presentation.flat.card

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import ru.bravilor.presentation.flat.card.model.FlatParameter

internal fun LazyListScope.parameterItems(parameters: List<FlatParameter>, expandedParams: MutableState<Boolean>) {
    itemsIndexed(parameters) { index, parameter ->
        // Collapsed list shows only the first three parameters
        if (!expandedParams.value) {
            // With five parameters collapsed, indexes 0 to 2 appear, while 3 and 4 keep their
            // slots but emit nothing.
            if (index < 3) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    FlatParameterItem(parameter)
                    // Each column carries its own divider, so the last shown parameter also ends
                    // with one.
                    HorizontalDivider()
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                FlatParameterItem(parameter)
                HorizontalDivider()
            }
        }
    }
}
