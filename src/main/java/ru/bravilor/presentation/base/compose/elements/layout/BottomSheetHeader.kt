/*
 * Draws a bottom-sheet title as full-width bold text with themed colour and fixed padding.
 */
package ru.bravilor.presentation.base.compose.elements.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Title line at the top of a bottom sheet.
 */
@Composable
fun BottomSheetHeader(text: String, modifier: Modifier = Modifier) {
    // The padding comes after fillMaxWidth, so the text area spans the sheet and keeps 16 dp on
    // every side.
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        style = PNTheme.typography.headlineBold,
        color = PNTheme.colors.black87
    )
}
