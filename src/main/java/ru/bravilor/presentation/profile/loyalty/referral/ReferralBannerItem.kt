/*
 * Shows a banner image loaded from bannerUrl as one lazy-list item. Coil's painter fetches the
 * image asynchronously, and the modifier chain fixes the item's width-to-height ratio.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import coil.compose.rememberAsyncImagePainter
import ru.bravilor.R

class ReferralBannerItem(
    private val bannerUrl: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // Because padding follows aspectRatio, the top gap is taken out of the ratio-sized box
        // rather than added above it. The null contentDescription marks the image as decorative
        // for accessibility services.
        Image(
            painter = rememberAsyncImagePainter(bannerUrl),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .aspectRatio(1.587963f)
                .padding(top = dimensionResource(R.dimen.padding_xmedium))
        )
    }

}
