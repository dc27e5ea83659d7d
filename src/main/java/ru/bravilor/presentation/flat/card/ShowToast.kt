package ru.bravilor.presentation.flat.card

import androidx.compose.material3.SnackbarHostState
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

/**
 * Показ всплывающего предупреждения
 *
 * @param snackbarHostState [SnackbarHostState] хост сообщения
 * @param action [FlatViewModel.Action.ShowToast] действие для обработки
 */
internal suspend fun showToast(
    snackbarHostState: SnackbarHostState,
    action: FlatViewModel.Action,
) {
    // Callers must pass only a ShowToast action. Any other Action subtype fails the cast with
    // ClassCastException before anything is shown.
    snackbarHostState
        .showSnackbar(ToastVisuals((action as FlatViewModel.Action.ShowToast).data))
}
