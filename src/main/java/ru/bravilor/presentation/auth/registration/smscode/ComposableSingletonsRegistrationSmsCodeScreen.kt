/*
 * Renders each snackbar entry as a Toast built from the ToastUi carried in its visuals.
 */
package ru.bravilor.presentation.auth.registration.smscode

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

internal object ComposableSingletonsRegistrationSmsCodeScreen {
    /**
     * Every snackbar shown through this lambda must carry ToastVisuals, since any other visuals
     * make the cast throw.
     */
    internal val lambda1: @Composable (SnackbarData) -> Unit = { toastData: SnackbarData ->
        Toast((toastData.visuals as ToastVisuals).toastUi)
    }
}
