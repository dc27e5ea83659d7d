/*
 * Wraps a ShowNeutralToast action's text in neutral-type toast visuals and shows it on the given
 * snackbar host, suspending until that snackbar is dismissed.
 */
package ru.bravilor.presentation.search

import androidx.compose.material3.SnackbarHostState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

private suspend fun showNeutralToast(
    snackbarHostState: SnackbarHostState,
    action: SearchScreenViewModel.Action
) {
    // Any other Action subtype fails this cast with a ClassCastException.
    val toastVisuals = ToastVisuals(
        ToastUi(
            (action as SearchScreenViewModel.Action.ShowNeutralToast).text,
            ToastUi.ToastType.NEUTRAL
        )
    )

    snackbarHostState.showSnackbar(toastVisuals)
}
