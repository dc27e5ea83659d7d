/*
 * Lets a ToastUi travel as SnackbarVisuals. By default the message is empty, the duration is
 * short, and there is no action or dismiss button.
 */
package ru.bravilor.presentation.base.compose.elements.toasts

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class ToastVisuals(
    val toastUi: ToastUi,
    override val message: String = "",
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val withDismissAction: Boolean = false
) : SnackbarVisuals
