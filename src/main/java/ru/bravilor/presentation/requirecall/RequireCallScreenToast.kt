package ru.bravilor.presentation.requirecall

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

// Shows a snackbar of the require-call screen as a toast
@Composable
internal fun RequireCallScreenToast(data: SnackbarData) {
	// Throws ClassCastException if a snackbar is shown with visuals that are not ToastVisuals.
	Toast((data.visuals as ToastVisuals).toastUi)
}
