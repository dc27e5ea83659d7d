/*
 * Gives composables one access point to the theme; each read-only getter returns its composition
 * local's current value, from the nearest provider or the local's default.
 */
package ru.bravilor.presentation.base.compose.themes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object PNTheme {

    val colors: PNColors
        @Composable @ReadOnlyComposable get() {
            return LocalPNColors.current
        }

    val shapes: PNShapes
        @Composable @ReadOnlyComposable get() {
            return LocalPNShapes.current
        }

    val typography: PNTypography
        @Composable @ReadOnlyComposable get() {
            return LocalPNTypography.current
        }
}
