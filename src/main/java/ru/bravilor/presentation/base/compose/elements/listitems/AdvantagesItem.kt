/*
 * Draws one row of a numbered list from a zero-based index and a text, using the theme's colors
 * and type styles.
 */
package ru.bravilor.presentation.base.compose.elements.listitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * An advantage in a numbered list: the number (index + 1) in a yellow circle, then the text.
 */
@Composable
fun AdvantagesItem(index: Int, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle has a fixed size of 28dp, so the numbers line up from row to row. The
        // background's CircleShape paints only the round area, and contentAlignment centers the
        // digits inside it.
        Box(
            modifier = Modifier
                .size(28.dp)
                .background(PNTheme.colors.yellow, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The index is zero-based, so index 0 shows "1" and index 9 shows "10". Two digits
            // still have to fit inside the 28dp circle.
            Text(text = (index + 1).toString(), style = PNTheme.typography.calloutBold, color = PNTheme.colors.black87)
        }
        // The 12dp start padding is the gap between the circle and the text. The text takes the
        // width that is left and wraps there.
        Text(
            text = text,
            modifier = Modifier.padding(start = 12.dp),
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.black87
        )
    }
}
