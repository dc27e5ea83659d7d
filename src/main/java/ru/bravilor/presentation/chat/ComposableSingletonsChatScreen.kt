/*
 * Holds one shared composable that renders snackbar data as a toast; visuals of any type other
 * than ToastVisuals make the cast throw ClassCastException.
 */
package ru.bravilor.presentation.chat

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

internal object `ComposableSingletons$ChatScreenKt` {
    // Snackbar content: shows the host's data as a toast
    internal val lambda_1: @Composable (SnackbarData) -> Unit = { data ->
        Toast((data.visuals as ToastVisuals).toastUi)
    }
}
