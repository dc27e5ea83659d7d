/*
 * Wraps bottom-sheet content in a full-width white column clipped to the theme's sheet shape. It
 * stays below the status bar, and the caller's modifier is applied last.
 */
package ru.bravilor.presentation.base.compose.elements.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * White bottom sheet body with rounded top corners, kept below the status bar.
 */
@Composable
fun BottomSheetShapeLayoutWithTopInsets(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // The chain starts from a fresh Modifier, so the insets, clip and background always come
    // first. Clipping before background makes the white follow the rounded corners. The caller's
    // modifier, added with then, acts inside the white area; padding passed there, for example,
    // insets the content, not the sheet.
    Column(
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .fillMaxWidth()
            .clip(PNTheme.shapes.bottomSheetShape)
            .background(PNTheme.colors.white)
            .then(modifier)
    ) {
        // content is called inside a Column, so its children stack vertically.
        content()
    }
}
