/*
 * Shows a view model toast action as a snackbar, suspending until the snackbar is dismissed.
 */
package ru.bravilor.presentation.myobjects.cart

import androidx.compose.material3.SnackbarHostState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

suspend fun SnackbarHostState.showCartedFlatsToast(action: CartedFlatsViewModel.Action): Unit = let { hostState ->
    val ui = (action as CartedFlatsViewModel.Action.ShowToast).data
    hostState.showSnackbar(visuals = ToastVisuals(ui))
}
