/*
 * Draws one room-count chip in a lazy list, taking the variant by index from the captured list.
 * The variant's isSelected flag alone picks the colours. When selected, the fill and border are
 * dark gray and the text is white. Otherwise the fill is white, the border is light gray and the
 * text is near-black. Tapping the chip calls onRoomClick with that variant through a remembered
 * RoomClickAction.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.model.RoomVariantUi

internal class RoomsFilterItemContent(private val items: List<RoomVariantUi>, private val onRoomClick: (RoomVariantUi) -> Unit) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must be inside items, or the lookup throws. This local hides the LazyItemScope
        // parameter of the same name.
        val item = items[index]

        val shape = RoundedCornerShape(22.dp)

        val backgroundColor = if (item.isSelected) {
            PNTheme.colors.gray700
        } else {
            PNTheme.colors.white
        }

        val borderColor = if (item.isSelected) {
            PNTheme.colors.gray700
        } else {
            PNTheme.colors.gray300
        }

        // Remembering, keyed on both the callback and the variant, keeps the same handler instance
        // across recompositions until either of them changes.
        val onClick = remember(onRoomClick, item) { RoomClickAction(onRoomClick, item) }

        val textColor = if (item.isSelected) {
            PNTheme.colors.white
        } else {
            PNTheme.colors.black87
        }

        Box(
            modifier = Modifier
                .height(44.dp)
                .defaultMinSize(minWidth = 44.dp)
                .background(color = backgroundColor, shape = shape)
                .border(width = 1.dp, color = borderColor, shape = shape)
                .clip(shape)
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp),
        ) {
            Text(
                text = item.title,
                color = textColor,
                modifier = Modifier.align(Alignment.Center),
                style = PNTheme.typography.bodyReg,
            )
        }
    }
}
