/*
 * Composable slot for the search toolbar that draws a clear icon tinted with gray400 and sends
 * taps to the supplied callback. The text is fixed when the object is built, so showing or hiding
 * the icon for new text needs a new instance.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.foundation.interaction.MutableInteractionSource

import androidx.compose.ui.res.painterResource

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import androidx.compose.ui.Modifier

import androidx.compose.ui.graphics.ColorFilter

import androidx.compose.foundation.Image

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

// Clear button shown only while the search field has text.
internal class SearchToolbarClearIcon(
    private val currentText: String,
    private val onClearClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // For an empty string the slot emits nothing, so there is no icon to tap.
        if (currentText.isNotEmpty()) {
            // Indication is null, so a tap shows no ripple. The interaction source is remembered,
            // so the same instance is kept across recompositions.
            Image(
                painter = painterResource(R.drawable.ic_clear_text),
                contentDescription = null,
                colorFilter = ColorFilter.tint(PNTheme.colors.gray400),
                modifier = Modifier.fillMaxWidth().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClearClick,
                ),
            )
        }
    }
}
