/*
 * Shows a two-choice dialog for the source of a document, driven by a MutableState the caller
 * owns. Each choice first clears that state and then runs its callback. Dismissing only clears the
 * state.
 */
package ru.bravilor.presentation.base.compose.elements.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Asks where to take a document from: the gallery or the files. A choice or a tap outside hides
 * it by clearing isShown.
 */
@Composable
fun DocumentPickerChoiceDialog(
    isShown: MutableState<Boolean>,
    onGallerySelected: () -> Unit,
    onFilesSelected: () -> Unit
) {
    // isShown.value is read here, so the dialog appears or disappears whenever the caller's state
    // changes.
    if (!isShown.value) return
    // The flag is cleared before the callback runs, so a callback that sets it back to true shows
    // the dialog again.
    AlertDialog(
        onDismissRequest = { isShown.value = false },
        confirmButton = {
            TextButton(onClick = { isShown.value = false; onFilesSelected() }) {
                // The confirm slot holds the files option, which calls onFilesSelected.
                Text(text = "Файлы", color = PNTheme.colors.mainRed)
            }
        },
        dismissButton = {
            TextButton(onClick = { isShown.value = false; onGallerySelected() }) {
                // The dismiss slot holds the gallery option, which calls onGallerySelected.
                Text(text = "Галерея", color = PNTheme.colors.mainRed)
            }
        },
        text = { Text(text = "Откуда загрузить документ?", style = PNTheme.typography.bodyReg) },
        containerColor = PNTheme.colors.white
    )
}
