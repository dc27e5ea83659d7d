/*
 * Supplies parameterless composable lambdas with a LazyItemScope receiver, used as item content in
 * a lazy list for the flat-on-sale section. They draw a padded divider, a centred header image, a
 * centred title and a plain divider. None of them holds state, so a list can place them in any
 * order.
 */
package ru.bravilor.presentation.myobjects.concession.onsale

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * This one is public, unlike the rest of the file. Its divider sits p16 below the item above it.
 */
val concessionFlatOnSaleItemSpacerComposable: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider(
        modifier = Modifier.padding(top = dimensionResource(R.dimen.p16))
    )
}

/**
 * Calling fillMaxWidth and then wrapContentWidth takes the full row width and centres the content.
 * The top padding is a fixed 28dp, while the side padding comes from p16.
 */
internal val concessionFlatOnSaleItemHeaderComposable: @Composable LazyItemScope.() -> Unit =
    {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(top = 28.dp)
                .padding(horizontal = dimensionResource(R.dimen.p16))
        ) {
            // FillHeight scales the drawable to 30dp high and lets its width follow the aspect
            // ratio. With a null contentDescription, the image is treated as decorative.
            Image(
                painter = painterResource(R.drawable.ic_concession_info_header_new),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .height(30.dp),
                contentScale = ContentScale.FillHeight,
            )
        }
    }

/**
 * The title is centred the same way, with p16 padding on the top and both sides and none at the
 * bottom.
 */
internal val concessionFlatOnSaleItemTitleComposable: @Composable LazyItemScope.() -> Unit =
    {
        Text(
            text = stringResource(R.string.concession_fly_on_sale_item_title_new),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(
                    top = dimensionResource(R.dimen.p16),
                    start = dimensionResource(R.dimen.p16),
                    end = dimensionResource(R.dimen.p16),
                ),
            style = PNTheme.typography.headlineSemibold,
            color = PNTheme.colors.black87
        )
    }

/**
 * A divider with default Material 3 styling and no padding.
 */
internal val concessionFlatOnSaleItemDividerComposable: @Composable LazyItemScope.() -> Unit =
    {
        HorizontalDivider()
    }
