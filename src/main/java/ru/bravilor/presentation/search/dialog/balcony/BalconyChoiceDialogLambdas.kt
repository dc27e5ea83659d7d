/*
 * Holds composable lambdas whose receiver is LazyItemScope, so each fits the content slot of a
 * lazy list item: a full-width title styled from PNTheme with content-margin padding on the top
 * and sides, and two spacers of fixed height. None of them keep state or read item data, so the
 * order they appear in is set by the list that uses them.
 */
package ru.bravilor.presentation.search.dialog.balcony

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

// Item contents of the balcony choice dialog list
internal val balconyTitleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(R.string.balcony_choice_dialog_title),
        style = PNTheme.typography.title2bold,
        color = PNTheme.colors.black87,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = dimensionResource(R.dimen.content_margin))
            .padding(horizontal = dimensionResource(R.dimen.content_margin))
    )
}

/**
 * Uses the same content_margin dimension as the title's padding, so both change together if that
 * resource changes.
 */
internal val contentMarginSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_margin)))
}

/**
 * Its height is a fixed 100.dp rather than a dimension resource, so it does not follow
 * content_margin like the other spacer.
 */
internal val bottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.dp))
}
