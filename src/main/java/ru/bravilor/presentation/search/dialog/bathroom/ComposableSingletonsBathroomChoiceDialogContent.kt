/*
 * Fixed composable pieces for the lazy list of the bathroom choice dialog: a bold title, a spacer
 * and a tall bottom spacer. Each lambda takes LazyItemScope as its receiver, so it can be used
 * only as the content of a lazy list item. The title and the middle spacer both take their size
 * from margin_extra_medium, so a change to that dimension moves them together.
 */
package ru.bravilor.presentation.search.dialog.bathroom

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

// Static list items of the bathroom choice dialog
object ComposableSingletonsBathroomChoiceDialogContent {
    // Dialog title
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.title_bathroom_selector_dialog),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(top = dimensionResource(R.dimen.margin_extra_medium))
                .padding(horizontal = dimensionResource(R.dimen.margin_extra_medium)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold
        )
    }

    /**
     * Gap whose height equals the title's padding, read from the margin_extra_medium dimension
     * resource.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(R.dimen.margin_extra_medium)))
    }

    /**
     * Fixed 100 dp gap at the end of the list, set in code rather than read from resources.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
