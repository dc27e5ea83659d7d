/*
 * Defines composable item bodies for a lazy list in the decoration choice dialog, with the title
 * padded by the dp_24 dimension at the top and sides. They are top-level values, so each lambda is
 * a single shared instance.
 */
package ru.bravilor.presentation.search.dialog.decoration

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

// List items of the decoration choice dialog: title, gap and bottom space
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.dp_24))
                .padding(horizontal = dimensionResource(R.dimen.dp_24)),
            text = stringResource(R.string.search_choose_decoration),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold
        )
    }

/**
 * Gap sized by the same dp_24 dimension as the title's padding.
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dp_24)))
    }

/**
 * Bottom space uses a fixed 100.dp instead of a dimension resource, so it does not follow the
 * dimen values used by the other items.
 */
internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(100.dp))
    }
