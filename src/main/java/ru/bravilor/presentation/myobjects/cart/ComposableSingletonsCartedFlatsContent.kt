/*
 * Holds a shared composable that draws snackbar data as the app's Toast. It reads the toast model
 * back out of the ToastVisuals that showCartedFlatsToast passes in.
 */
package ru.bravilor.presentation.myobjects.cart

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

internal class ComposableSingletonsCartedFlatsContent {

    companion object {

        @JvmField
        val lambda1: @Composable (SnackbarData) -> Unit = { snackbarData: SnackbarData ->
            val visuals = snackbarData.visuals as ToastVisuals
            Toast(state = visuals.toastUi)
        }
    }
}
