/*
 * Shows the action's text as a NEUTRAL toast through this SnackbarHostState. showSnackbar suspends
 * until the snackbar is dismissed, so this must run inside a coroutine.
 */
package ru.bravilor.presentation.profile

import androidx.compose.material3.SnackbarHostState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

internal suspend fun SnackbarHostState.showNeutralToast(action: ProfileViewModel.Action.ShowNeutralToast) {
    showSnackbar(
        ToastVisuals(ToastUi(action.text, ToastUi.ToastType.NEUTRAL))
    )
}
