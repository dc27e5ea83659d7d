/*
 * Holds three composable blocks that run inside a lazy list item scope: a full-width header text
 * and two 20 dp spacers. They are internal mutable properties on a singleton object, so each block
 * is created once and shared by every caller that reads it.
 */
package ru.bravilor.presentation.search.dialog.timeToSubway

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

/**
 * Each property is a var, so any code in the same module can replace a block, and every later read
 * gets the replacement.
 */
object ComposableSingletonsTimeToSubwayChoiceDialogContentKt {

    // Dialog header
    internal var lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.screen_to_subway_choice_dialog_header),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.margin_vertical_item))
                .padding(horizontal = dimensionResource(R.dimen.margin_vertical_item)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold,
        )
    }

    /**
     * A fixed 20 dp vertical gap that does not follow any dimension resource.
     */
    internal var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }

    /**
     * Same 20 dp gap as lambda_2, but held as its own property, so replacing one leaves the other
     * unchanged.
     */
    internal var lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(20.dp))
    }
}
