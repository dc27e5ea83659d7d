package ru.bravilor.presentation.myobjects

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

/**
 * Snackbar content that renders [ToastVisuals] as a [Toast].
 */
internal val toastSnackbarContent: @Composable (SnackbarData) -> Unit = { data ->
    Toast((data.visuals as ToastVisuals).toastUi)
}
