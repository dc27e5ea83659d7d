/*
 * Shows a ShowToast action as a custom toast. The cast throws for any other action, and
 * showSnackbar suspends until the toast is dismissed.
 */
package ru.bravilor.presentation.building.flatlist

import androidx.compose.material3.SnackbarHostState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

internal suspend fun showFlatListToast(snackbarHostState: SnackbarHostState, action: FlatListViewModel.Action) {
    val data = (action as FlatListViewModel.Action.ShowToast).data
    snackbarHostState.showSnackbar(ToastVisuals(data))
}
