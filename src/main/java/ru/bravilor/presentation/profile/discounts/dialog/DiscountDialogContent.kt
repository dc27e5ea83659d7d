/*
 * Adds reusable rows to a lazy list: a full-width gap of fixed small height, a divider set off by
 * a small top padding, and a bold heading taken from a string resource in the theme's near-black
 * color. Each extension makes one item call, so each call adds exactly one row, and the call order
 * sets the row order.
 */
package ru.bravilor.presentation.profile.discounts.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

internal fun LazyListScope.spacerItem() {
    item {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.padding_small))
        )
    }
}

/**
 * The padding only adds space above the divider, so any gap below it must come from the next row,
 * such as spacerItem.
 */
internal fun LazyListScope.dividerItem() {
    item {
        HorizontalDivider(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_xsmall))
        )
    }
}

/**
 * The heading text is fixed by the resource, and the text wraps its own size rather than filling
 * the row width.
 */
internal fun LazyListScope.titleItem() {
    item {
        Text(
            text = stringResource(R.string.promo_contacts_title),
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(top = dimensionResource(R.dimen.padding_small)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.subheadlineBold
        )
    }
}
