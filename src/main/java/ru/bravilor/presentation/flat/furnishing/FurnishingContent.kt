package ru.bravilor.presentation.flat.furnishing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.TabPosition
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

// Draws nothing for the given tab positions
val emptyIndicator: @Composable (List<TabPosition>) -> Unit = {}

/**
 * Composable slot that draws nothing, for places that require content.
 */
val emptyContent: @Composable () -> Unit = {}

/**
 * Adds a single list item holding the markup title, padded only horizontally.
 */
val markUpTitleContent: LazyListScope.() -> Unit = {
    item {
        val originalTitle = stringResource(R.string.ad_markup_title)
        Text(
            text = originalTitle,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = dimensionResource(id = R.dimen.luther_size_large))
        )
    }
}

/**
 * Adds the markup description as one item, padded vertically as well as horizontally, unlike the
 * title.
 */
val markUpContent: LazyListScope.() -> Unit = {
    item {
        val originalTitle = stringResource(R.string.ad_markup_description)
        Text(
            text = originalTitle,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.subheadlineBold,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.luther_size_large),
                    vertical = dimensionResource(id = R.dimen.luther_size_large)
                )
        )
    }
}

/**
 * Ends the list with a fixed 20dp full-width spacer, so the last real item does not touch the
 * bottom edge.
 */
val bottomContent: LazyListScope.() -> Unit = {
    item {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(20.dp))
    }
}
