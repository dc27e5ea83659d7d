/*
 * Draws a placeholder chip for the loading state, one for each string in the captured list. It
 * uses the same 44-high, 22-radius rounded shape as the room chips, but has no border, click
 * handling or selection state.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

internal class SearchLoadingItemContent(private val items: List<String>) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must be inside items, or the lookup throws.
        val item = items[index]
        val shape = RoundedCornerShape(22.dp)
        Box(
            modifier = Modifier
                .height(44.dp)
                .defaultMinSize(minWidth = 44.dp)
                .background(color = PNTheme.colors.gray400, shape = shape)
                .padding(horizontal = 16.dp),
        ) {
            Text(
                text = item,
                color = PNTheme.colors.gray400,
                modifier = Modifier.align(Alignment.Center),
                style = PNTheme.typography.bodyReg,
            )
        }
    }
}
