/*
 * Builds the how-to-get banner as one lazy-list item: a white, full-width column holding the
 * banner title, an image loaded with Coil, and a red button that calls onHowToGetClick. Spacers
 * add big padding above the title and medium padding between the parts and after the button. The
 * title and the image come from the page model's bannerTitle and bannerImage.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.OldRedButton
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesPageUiModel

class HowToGetItem(
    private val ui: PrivilegesPageUiModel,
    private val onHowToGetClick: () -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The with block lets the column below read bannerTitle and bannerImage without qualifying
        // them.
        with(ui) {
            // Background comes before padding, so the white fill also covers the horizontal inset.
            // In the other items, padding comes first.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(PNTheme.colors.white)
                    .padding(horizontal = dimensionResource(id = R.dimen.screen_horizontal_padding))
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.big_padding)))
                Text(
                    text = bannerTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.title2bold
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
                // Coil's painter loads bannerImage asynchronously and is remembered across
                // recompositions. Passing Crop to the painter as well keeps its size resolution in
                // line with how Image draws it.
                val painter = rememberAsyncImagePainter(bannerImage, contentScale = ContentScale.Crop)
                // heightIn(min = 200.dp) keeps at least 200dp of space, even while the image is
                // still loading. Crop fills the width and trims whatever overflows.
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 200.dp),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
                OldRedButton(
                    text = stringResource(id = R.string.exclusive_offers_privileges_how_to_get_privilege),
                    onClick = onHowToGetClick
                )
                // This trailing spacer keeps medium padding under the button, inside the white
                // background.
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.medium_padding)))
            }
        }
    }
}
