/*
 * Draws one banner of a lazy list, found by its index, as a column: a rounded, clickable image,
 * the title, then the subtitle. Coil loads the picture from bannerUi.image asynchronously into a
 * box imageWidth wide and 190 dp high. Tapping the image hands the banner's objectIds list to
 * onBannerClick. It does not pass the banner itself. The text styles and colours come from
 * PNTheme, and the gaps come from dimension resources.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.model.BannerUi

class BannersItemContent(
    private val items: List<BannerUi>,
    private val imageWidth: Dp,
    private val onBannerClick: (List<Int>) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, because List indexing throws for any other value, so
        // the list's item count has to equal items.size.
        val bannerUi = items[index]

        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The same radius goes to all four corners, so every corner of the image is rounded
            // evenly.
            val cornerRadius = 12.dp
            // FillBounds is set both on the painter and on the Image. The picture is stretched to
            // exactly imageWidth by 190 dp whatever its aspect ratio, so a wide or tall source
            // image gets distorted. clip comes before clickable, so the click indication is drawn
            // inside the rounded shape.
            Image(
                painter = rememberAsyncImagePainter(
                    model = bannerUi.image,
                    contentScale = ContentScale.FillBounds
                ),
                contentDescription = bannerUi.title,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .width(imageWidth)
                    .height(190.dp)
                    .clip(RoundedCornerShape(cornerRadius, cornerRadius, cornerRadius, cornerRadius))
                    .clickable { onBannerClick(bannerUi.objectIds) }
            )

            // This gap between the image and the title uses padding_smedium. The gap between title
            // and subtitle below uses the smaller-named padding_small.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_smedium)))

            // The title and subtitle share the same padding_xsmall horizontal inset, so they line
            // up with each other slightly inside the image edges.
            Text(
                text = bannerUi.title,
                style = PNTheme.typography.headlineSemibold,
                color = PNTheme.colors.black87,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_xsmall))
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_small)))

            Text(
                text = bannerUi.subtitle,
                style = PNTheme.typography.bodyReg,
                color = PNTheme.colors.black87,
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.padding_xsmall))
            )
        }
    }
}
