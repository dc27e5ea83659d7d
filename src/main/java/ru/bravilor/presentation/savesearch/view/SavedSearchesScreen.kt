package ru.bravilor.presentation.savesearch.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * Header row for the saved searches lazy list, padded vertically by doubleDp and horizontally by
 * normalPadding.
 */
internal val savedSearchesTitleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(MainRes.string.saved_request_title),
        color = PNTheme.colors.black87,
        style = PNTheme.typography.headlineSemibold,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(MainRes.dimen.doubleDp))
            .padding(horizontal = dimensionResource(MainRes.dimen.normalPadding))
    )
}

/**
 * Fixed 100 dp gap placed after the last list item.
 */
internal val savedSearchesBottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(100.dp))
}
