/*
 * Draws a full-width, white, rounded compare-statuses button with red centered text and calls
 * onCompareClick on tap. CompareItem wraps it to set the ripple color.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun CompareButtonContent(
    onCompareClick: () -> Unit
) {
    // Padding comes before background and clickable, so the white shape and the touch area sit
    // inside the screen inset instead of spanning the whole width. wrapContentHeight lets the
    // text's padding decide the height.
    Box(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding), vertical = 0.dp)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white, PNTheme.shapes.mediumRoundShape)
            .clickable(onClick = onCompareClick)
    ) {
        // The text's vertical medium padding gives the button its height, and Alignment.Center
        // centers the label in the Box.
        Text(
            text = stringResource(id = R.string.exclusive_offers_privileges_compare_statuses),
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.medium_padding))
                .align(Alignment.Center),
            color = PNTheme.colors.mainRed,
            style = PNTheme.typography.calloutReg
        )
    }
}
