/*
 * Shows a full-screen loading placeholder by centring a themed progress indicator in a box that
 * fills its parent.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Full-screen loading: a red progress circle in the middle of a white screen.
 */
@Composable
fun Preloader(modifier: Modifier = Modifier) {
    // The caller's modifier comes first and the fill and background follow, so the white
    // background covers the whole filled area.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(PNTheme.colors.white),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = PNTheme.colors.mainRed)
    }
}
