/*
 * Shows a one-button information dialog while isVisible is true. The dialog never hides itself:
 * every way out goes through onConfirm, which must clear the caller's visibility flag.
 */
package ru.bravilor.presentation.base.compose.elements.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Information dialog with a single OK button; both OK and dismissing call onConfirm, which is
 * where the caller hides it.
 */
@Composable
fun AlertInfoDialog(
    isVisible: Boolean,
    title: String,
    description: String,
    onConfirm: () -> Unit
) {
    // When hidden, nothing is composed at all, so no dialog window is created.
    if (!isVisible) return
    // A back press or a tap outside calls onConfirm, the same as pressing OK.
    AlertDialog(
        onDismissRequest = onConfirm,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.ok), color = PNTheme.colors.mainRed)
            }
        },
        title = { Text(text = title, style = PNTheme.typography.headlineBold) },
        text = { Text(text = description, style = PNTheme.typography.bodyReg) },
        containerColor = PNTheme.colors.white
    )
}
