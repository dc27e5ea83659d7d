/*
 * Composable full-screen error state laid out in one white column. An optional toolbar sits at the
 * top, then a centred block with the picture, title and subtitle that takes all free height. A
 * full-width primary button and an optional text button sit at the bottom. All colours, typography
 * and the button shape come from PNTheme. Clicks go straight to the given callbacks, and the
 * composable keeps no state.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Full-screen error: a toolbar with a back arrow when onBackClick is given, the picture, the
 * texts, the main button and, when secondButtonText is given, a second text button that calls
 * onSecondaryClick (or onBackClick when that is null).
 */
@Composable
fun ErrorLayout(
    title: String,
    subtitle: String,
    buttonText: String,
    @DrawableRes imageRes: Int,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: (() -> Unit)? = null,
    secondButtonText: String? = null,
    onSecondaryClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PNTheme.colors.white)
    ) {
        // The toolbar has an empty title and appears only when onBackClick is non-null, so without
        // a back callback the content starts at the top edge.
        if (onBackClick != null) SimpleToolbar(title = "", onNavArrowClick = onBackClick)
        // weight(1f) gives this column all the height left after the toolbar and buttons, so the
        // buttons stay at the bottom and the texts are centred in the rest.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription marks the picture as decorative for accessibility, leaving
            // the texts to carry the message.
            Image(painter = painterResource(imageRes), contentDescription = null)
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = title,
                style = PNTheme.typography.headlineBold,
                color = PNTheme.colors.black87,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = subtitle,
                style = PNTheme.typography.bodyReg,
                color = PNTheme.colors.gray700,
                textAlign = TextAlign.Center
            )
        }
        // Spans the full width with 16dp side padding and a fixed 52dp height.
        Button(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(52.dp),
            shape = PNTheme.shapes.xsmallRoundCorners,
            colors = ButtonDefaults.buttonColors(containerColor = PNTheme.colors.mainRed)
        ) {
            Text(text = buttonText, color = PNTheme.colors.white, style = PNTheme.typography.calloutBold)
        }
        if (secondButtonText != null) {
            // The secondary click falls back to onBackClick; if both are null, tapping the button
            // does nothing.
            TextButton(
                onClick = { (onSecondaryClick ?: onBackClick)?.invoke() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            ) {
                Text(text = secondButtonText, color = PNTheme.colors.mainRed, style = PNTheme.typography.bodyReg)
            }
        }
        // Keeps 16dp of space below the last button.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
