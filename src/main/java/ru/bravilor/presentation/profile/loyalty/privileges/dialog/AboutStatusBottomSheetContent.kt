/*
 * Renders a bottom sheet that explains a loyalty status: a fixed title, an optional image and an
 * HTML description, stacked in a white column. The public AboutStatusBottomSheet wraps the private
 * content in the shared bottom sheet layout with top insets. It passes the image and description
 * through unchanged.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.HtmlText
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun AboutStatusBottomSheet(
    image: Int?,
    description: String,
    navController: NavController
) {
    BottomSheetShapeLayoutWithTopInsets({
        AboutStatusBottomSheetContent(
            image = image,
            description = description,
        )
    })
}

@Composable
private fun AboutStatusBottomSheetContent(
    image: Int?,
    description: String,
    modifier: Modifier = Modifier
) {
    // The column fills the width and wraps its height, so the sheet grows with the length of the
    // description.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        // The title comes from a string resource, not from the caller, so it is the same for every
        // status.
        Text(
            text = stringResource(id = R.string.compare_active_card_title),
            style = PNTheme.typography.title2bold,
            color = PNTheme.colors.black87,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.activeCardShape))
                .padding(horizontal = dimensionResource(id = R.dimen.activeCardShape)),
        )
        // When the image id is null, no image is drawn and the description follows the title
        // directly.
        image?.let {
            // The image is decorative, so it has no content description. It is at least 100 dp
            // wide and scaled to fit without cropping.
            Image(
                painter = painterResource(id = image),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.activeCardShape))
                    .padding(horizontal = dimensionResource(id = R.dimen.activeCardShape))
                    .widthIn(min = 100.dp),
                contentScale = ContentScale.Fit
            )
        }
        // The description is rendered as HTML markup rather than as plain text.
        HtmlText(
            text = description,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.activeCardShape))
                .padding(horizontal = dimensionResource(id = R.dimen.activeCardShape)),
            style = PNTheme.typography.longTextReg
        )
    }
}
