/*
 * Shows a view-model toast action as a snackbar, suspending until it is dismissed.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.material3.SnackbarHostState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

suspend fun showToastFromAction(
    snackbarHostState: SnackbarHostState,
    action: FlatFiltersViewModel.Action
) {
    // Callers must pass only ShowToast, because any other Action makes this cast throw.
    val visuals = ToastVisuals((action as FlatFiltersViewModel.Action.ShowToast).model)
    snackbarHostState.showSnackbar(visuals)
}
