/*
 * Holds fixed list-item content for the unique-choice dialog as composable lambdas in object
 * fields: a header text, a spacer of the large padding size and a 100 dp spacer.
 */
package ru.bravilor.presentation.search.dialog.unique

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme

internal object ComposableSingletonsUniqueChoiceDialogContentKt {
    /**
     * Header row: full-width, content-sized text with large top and horizontal padding in the
     * theme's title style and color, with the string and padding read from resources during
     * composition.
     */
    @JvmField
    var lambda_1: @Composable LazyItemScope.() -> Unit = {
        run {
            val title = stringResource(ru.bravilor.R.string.find_with_this_option)
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize()
                    .padding(top = dimensionResource(ru.bravilor.R.dimen.padding_size_large))
                    .padding(horizontal = dimensionResource(ru.bravilor.R.dimen.padding_size_large)),
                text = title,
                style = PNTheme.typography.title2bold,
                color = PNTheme.colors.black87
            )
        }
    }
    @JvmField
    var lambda_2: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(ru.bravilor.R.dimen.padding_size_large)))
    }
    /**
     * Fixed 100 dp gap that is not tied to a dimension resource, so it does not follow changes to
     * the padding resources.
     */
    @JvmField
    var lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(100.dp))
    }
}
