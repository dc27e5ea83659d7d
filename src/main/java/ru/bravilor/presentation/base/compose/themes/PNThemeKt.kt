/*
 * Wraps content in providers for typography, colours and shapes built with their defaults, then
 * sets bodyReg as the base text style.
 */
@file:JvmName("PNThemeKt")

package ru.bravilor.presentation.base.compose.themes

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun PNTheme(content: @Composable () -> Unit) {
    // Kept in one val so the provided typography and the text style come from the same instance.
    val pnTypography: PNTypography = PNTypography()
    CompositionLocalProvider(
        LocalPNTypography provides pnTypography,
        LocalPNColors provides PNColors(),
        LocalPNShapes provides PNShapes()
    ) {
        ProvideTextStyle(value = pnTypography.bodyReg, content = content)
    }
}
