/*
 * Wraps the Material 3 RadioButton only to set its colors from the app theme. The selection state
 * stays with the caller.
 */
package ru.bravilor.presentation.base.compose.elements.radio

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Radio button in the app's yellow; with a null onClick the row around it takes the taps.
 */
@Composable
fun YellowRadioButton(selected: Boolean, onClick: (() -> Unit)?, modifier: Modifier = Modifier) {
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        colors = RadioButtonDefaults.colors(
            selectedColor = PNTheme.colors.yellow,
            unselectedColor = PNTheme.colors.gray400
        )
    )
}
