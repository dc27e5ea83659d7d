/*
 * Shows a fixed-size tappable card with a logo image above a caption, on a white rounded
 * background from PNTheme. The caller's modifier is applied only to the logo. The card's own size,
 * click handling and background are built inside the function.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun CardTextLogoItem(
    text: String,
    logo: Painter,
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Size comes from the w_30 and h_25 dimensions. Clicks are handled without any ripple, because
    // indication is null. Taps reach onClick only while selected is true.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(dimensionResource(R.dimen.w_30))
            .height(dimensionResource(R.dimen.h_25))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = selected,
                onClick = onClick,
            )
            .background(color = PNTheme.colors.white, shape = PNTheme.shapes.smallRoundCorners)
    ) {
        // The caption text is also the image's content description, so a screen reader announces
        // the same label that is shown.
        Image(
            painter = logo,
            contentDescription = text,
            modifier = modifier
        )
        // wrapContentSize keeps the caption at its measured size under the logo, and the 10 dp top
        // padding separates the two.
        Text(
            text = text,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.captionMed,
            modifier = Modifier.wrapContentSize().padding(top = 10.dp)
        )
    }
}
