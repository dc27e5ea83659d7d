/*
 * Exposes the old-buttons preview content as lambda_1, the same value as oldButtonsPreviewContent.
 */
package ru.bravilor.presentation.base.compose.elements.buttons

import androidx.compose.runtime.Composable

internal object ComposableSingletonsOldButtonsKt {
    /**
     * Holds one shared instance of the preview lambda so it is not recreated on each use.
     */
    internal val lambda_1: @Composable () -> Unit = oldButtonsPreviewContent
}
