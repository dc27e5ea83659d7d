/*
 * Shows an OK/Cancel question dialog while isVisible is true. It keeps no state of its own, so the
 * caller must hide it from onConfirm or onDismiss.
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
 * Question dialog: OK calls onConfirm, Cancel and dismissing call onDismiss.
 */
@Composable
fun SimpleAlertDialog(
    isVisible: Boolean,
    title: String,
    text: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // When hidden, nothing is composed.
    if (!isVisible) return
    // A back press or a tap outside calls onDismiss, the same as Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(R.string.ok), color = PNTheme.colors.mainRed)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                // Cancel uses the gray700 colour, so it stands back from the red OK button.
                Text(text = stringResource(R.string.cancel), color = PNTheme.colors.gray700)
            }
        },
        title = { Text(text = title, style = PNTheme.typography.headlineBold) },
        text = { Text(text = text, style = PNTheme.typography.bodyReg) },
        containerColor = PNTheme.colors.white
    )
}
