/*
 * Shows the action's text as a neutral toast, suspending until the snackbar host dismisses it.
 */
package ru.bravilor.presentation.credit

import androidx.compose.material3.SnackbarHostState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

internal suspend fun showNeutralToast(
  snackbarHostState: SnackbarHostState,
  action: CreditPotentialViewModel.Action,
) {
  // The action must be a ShowNeutralToast; any other Action fails the cast and throws.
  snackbarHostState.showSnackbar(
    ToastVisuals(
      ToastUi(
        (action as CreditPotentialViewModel.Action.ShowNeutralToast).text,
        ToastUi.ToastType.NEUTRAL,
      ),
    )
  )
}
