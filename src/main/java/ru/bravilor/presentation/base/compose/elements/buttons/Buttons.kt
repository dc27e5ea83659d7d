/*
 * Draws two full-width, 60 dp high red buttons whose look and behaviour follow a ButtonState.
 * RedButton swaps its label for a spinner while loading, and RedSearchButton keeps its label but
 * makes it blink. Both take their shape, colour and type from PNTheme and pass the caller's
 * modifier through before adding their own height and width. A private preview stacks the idle and
 * loading looks of RedButton.
 */
package ru.bravilor.presentation.base.compose.elements.buttons

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Renders one button whose content and click handling both depend on state.loading, so callers
 * flip loading to show progress without removing the button.
 */
@Composable
fun RedButton(
    state: ButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Only state.enabled disables the button, so a loading button keeps its enabled colours while
    // the click lambda drops the taps.
    Button(
        onClick = {
            // Clicks are ignored while the button shows progress
            if (!state.loading) onClick()
        },
        modifier = modifier.height(60.dp).fillMaxWidth(),
        enabled = state.enabled,
        shape = PNTheme.shapes.xsmallRoundCorners,
        colors = ButtonDefaults.buttonColors(
            containerColor = PNTheme.colors.mainRed
        )
    ) {
        // Either the spinner or the label is shown, never both, so state.text is not visible while
        // loading.
        if (state.loading) {
            // A 24 dp spinner fits inside the 60 dp button height with room to spare.
            CircularProgressIndicator(
                modifier = Modifier.width(24.dp).height(24.dp),
                color = PNTheme.colors.white
            )
        } else {
            Text(
                text = state.text,
                color = PNTheme.colors.white,
                style = PNTheme.typography.caption2Sebold.copy(
                    fontSize = 16.sp,
                    lineHeight = 20.sp
                )
            )
        }
    }
}

/**
 * Shows progress by animating the label colour, so the text stays in place while loading.
 */
@Composable
fun RedSearchButton(
    state: ButtonState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Unlike RedButton, onClick is passed straight through, so taps still reach the caller while
    // state.loading is true.
    Button(
        onClick = onClick,
        modifier = modifier.height(60.dp).fillMaxWidth(),
        enabled = state.enabled,
        shape = PNTheme.shapes.xsmallRoundCorners,
        colors = ButtonDefaults.buttonColors(
            containerColor = PNTheme.colors.mainRed
        )
    ) {
        // While loading, the text blinks between transparent and white
        val transition = rememberInfiniteTransition(label = "null")
        // The animation is created on every composition whether or not loading is set; only the
        // colour chosen below decides whether it is seen.
        val blinkColor by transition.animateColor(
            initialValue = Color.Transparent,
            targetValue = PNTheme.colors.white,
            animationSpec = infiniteRepeatable(
                keyframes {
                    // With Reverse repeat, one fade lasts 500 ms, so a full
                    // transparent-to-white-to-transparent cycle takes 1000 ms.
                    durationMillis = 500
                },
                repeatMode = RepeatMode.Reverse
            ),
            label = "blink"
        )
        // When not loading, the blinkColor value is ignored and the label is plain white.
        Text(
            text = state.text,
            color = if (!state.loading) PNTheme.colors.white else blinkColor,
            style = PNTheme.typography.caption2Sebold.copy(
                fontSize = 16.sp,
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * Puts the idle and loading states next to each other to compare label and spinner.
 */
@Preview
@Composable
private fun PreviewButtons() {
    Column {
        RedButton(
            ButtonState(
                text = "text",
                enabled = true,
                loading = false
            )
        ) {}
        // The 20 dp gap keeps the two 60 dp buttons visually separate.
        Spacer(Modifier.height(20.dp))
        RedButton(
            ButtonState(
                text = "text",
                enabled = true,
                loading = true
            )
        ) {}
    }
}
