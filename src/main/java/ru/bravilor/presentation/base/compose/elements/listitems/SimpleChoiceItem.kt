/*
 * Renders a choice row as a single Text that fills the width and reports taps through onClick.
 */
package ru.bravilor.presentation.base.compose.elements.listitems

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * One line of a choice list; the whole line is tappable.
 */
@Composable
fun SimpleChoiceItem(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        style = PNTheme.typography.bodyReg,
        color = PNTheme.colors.black87
    )
}
