/*
 * Draws one full-width line of section heading text in the theme's bold subheadline style and dark
 * colour.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Section subtitle of the building and flat cards; the caller's modifier sets its padding.
 */
@Composable
fun CardItemSubtitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so its padding applies before the width is
    // filled.
    Text(
        text = text,
        color = PNTheme.colors.black87,
        style = PNTheme.typography.subheadlineBold,
        modifier = modifier.fillMaxWidth()
    )
}
