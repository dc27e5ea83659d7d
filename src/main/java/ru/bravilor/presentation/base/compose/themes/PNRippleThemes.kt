/*
 * Builds ripple configurations tinted from the current theme palette, one for the Material 3 API
 * and one for the Material 2 API.
 */
package ru.bravilor.presentation.base.compose.themes

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.material.RippleConfiguration

/**
 * Reads PNTheme.colors, so it must be called inside composition.
 */
@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun pnRedRippleConfiguration(): androidx.compose.material3.RippleConfiguration = androidx.compose.material3.RippleConfiguration(
    color = PNTheme.colors.mainRed
)

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun pnYellowRippleConfiguration(): RippleConfiguration = RippleConfiguration(
    color = PNTheme.colors.filterSelectedCloseTint
)
