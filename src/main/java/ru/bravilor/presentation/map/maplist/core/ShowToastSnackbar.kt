/*
 * Shows a neutral toast with the action's message through the snackbar host, suspending until the
 * snackbar is dismissed.
 */
package ru.bravilor.presentation.map.maplist.core

import androidx.compose.material3.SnackbarHostState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

private suspend fun showToastSnackbar(snackbarHostState: SnackbarHostState, action: MapListCoreViewModel.Action) {
    snackbarHostState.showSnackbar(
        ToastVisuals(
            ToastUi(
                (action as MapListCoreViewModel.Action.ShowToast).message,
                ToastUi.ToastType.NEUTRAL
            )
        )
    )
}
