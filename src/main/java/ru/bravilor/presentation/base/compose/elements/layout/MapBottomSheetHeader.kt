/*
 * Draws a full-width row of fixed height: a red filter icon and a bold label on the left, a
 * flexible gap, then a red sort icon on the right. Only the label calls onParamsClick; the filter
 * icon beside it takes no taps. The sort icon calls onSortClick. Neither icon has a content
 * description, and neither clickable shows a ripple.
 */
package ru.bravilor.presentation.base.compose.elements.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Header of the map's list sheet: the parameters button on the left, the sort button on the
 * right.
 */
@Composable
fun BottomSheetHeader(
    height: Dp = 54.dp,
    onParamsClick: () -> Unit,
    onSortClick: () -> Unit
) {
    // The height parameter sets the row's height, 54.dp by default, and every child is centred
    // vertically within it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(height),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This icon is drawn only. It has a null contentDescription and no clickable, so a tap on
        // it does nothing.
        Icon(
            painter = painterResource(R.drawable.ic_filter),
            contentDescription = null,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.standard_padding)),
            tint = PNTheme.colors.mainRed
        )
        // Padding comes before clickable, so the 5.dp gap to the icon sits outside the tap area.
        // The remembered interaction source survives recomposition, and indication = null hides
        // the press ripple.
        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 5.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onParamsClick
                ),
            text = stringResource(R.string.params),
            style = PNTheme.typography.calloutBold,
            color = PNTheme.colors.black87
        )
        // The weight(1f) spacer takes all the width the other children leave, which pushes the
        // sort icon against the right edge.
        Spacer(modifier = Modifier.width(0.dp).weight(1f))
        // Here too the padding comes first, so the standard end padding is not part of the tap
        // target.
        Icon(
            painter = painterResource(R.drawable.ic_sort),
            contentDescription = null,
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.standard_padding))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSortClick
                ),
            tint = PNTheme.colors.mainRed
        )
    }
}
