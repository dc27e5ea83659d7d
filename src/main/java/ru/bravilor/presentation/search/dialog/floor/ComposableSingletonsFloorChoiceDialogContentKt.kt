/*
 * Holds four composable lambdas whose receiver is LazyItemScope, so each serves as the content of
 * one lazy-list item. The first draws the floor title, and the other three are vertical gaps.
 * Because they are vals of an object, each lambda is created once and the same instance is reused
 * on every composition.
 */
package ru.bravilor.presentation.search.dialog.floor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

object ComposableSingletonsFloorChoiceDialogContentKt {

    // Dialog title
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(R.string.floor)
        val textStyle = PNTheme.typography.title2bold
        val color = PNTheme.colors.black87
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(top = dimensionResource(R.dimen.padding_medium))
                .padding(horizontal = dimensionResource(R.dimen.padding_medium)),
            color = color,
            style = textStyle,
        )
    }

    /**
     * Medium-padding gap. It has the same content as lambda3 but is a separate instance, so either
     * one can be changed without touching the other.
     */
    internal val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))
    }

    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))
    }

    /**
     * A fixed 100dp gap that does not use a dimension resource, so changing padding_medium does
     * not affect it.
     */
    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
