/*
 * Renders a not-found placeholder that fills the available space: an image, a bold headline and a
 * body-style text line, centred in a Column. The picture and headline come from app resources.
 * Both texts use the same w_20 side insets, so they line up when they wrap.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun EmptyNotFound() {
    // fillMaxSize together with centred arrangement and alignment places the stack in the middle
    // of whatever space the parent gives.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The content description reuses the headline string, so accessibility services read the
        // same not-found message the text shows.
        Image(
            painter = painterResource(id = R.drawable.search_not_found),
            contentDescription = stringResource(id = R.string.ph_not_found),
            modifier = Modifier
                .wrapContentSize(),
        )
        Text(
            text = stringResource(id = R.string.ph_not_found),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.headlineBold,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(start = dimensionResource(id = R.dimen.w_20), end = dimensionResource(id = R.dimen.w_20))
        )

        // This line uses the long-text body style, with a 5 dp gap above it to set it apart from
        // the headline.
        Text(
            text = "",
            color = PNTheme.colors.black87,
            style = PNTheme.typography.longTextReg,
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(start = dimensionResource(id = R.dimen.w_20), top = 5.dp, end = dimensionResource(id = R.dimen.w_20))
        )
    }
}
