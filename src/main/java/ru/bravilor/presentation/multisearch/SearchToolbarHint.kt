/*
 * Placeholder slot for the search toolbar. It draws the hint in the theme's light text style,
 * recoloured to gray0, at 19sp with a 25sp line height.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.material3.Text

import androidx.compose.runtime.Composable

import androidx.compose.ui.unit.sp

import ru.bravilor.presentation.base.compose.themes.PNTheme

internal class SearchToolbarHint(private val hint: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = hint,
            style = PNTheme.typography.textLight.copy(
                color = PNTheme.colors.gray0,
                fontSize = 19.sp,
                lineHeight = 25.sp,
            ),
        )
    }
}
