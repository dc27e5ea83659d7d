/*
 * Lazy-list item holding one row of two red text links: saved searches on the left and reset
 * filters on the right. Each link calls only its own callback. The labels come from string
 * resources, so their text is whatever those resources hold.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

internal class FiltersListSavedSearchesItem(
    private val onSavedSearchesClick: () -> Unit,
    private val onResetClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        // SpaceBetween together with fillMaxWidth pushes the two texts to the opposite ends of the
        // row. The two padding calls stack: first padding_medium on the left and right, then
        // padding_smedium on top only.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                .padding(top = dimensionResource(R.dimen.padding_smedium))
        ) {
            // Only the text's own bounds are clickable, so the tap target is as large as the
            // label. The space between the two links does nothing.
            Text(
                text = stringResource(id = R.string.saved_searches_filters_button),
                style = PNTheme.typography.bodyReg,
                color = PNTheme.colors.mainRed,
                modifier = Modifier
                    .clickable(onClick = onSavedSearchesClick)
            )

            Text(
                text = stringResource(id = R.string.reset_filters_button),
                style = PNTheme.typography.bodyReg,
                color = PNTheme.colors.mainRed,
                modifier = Modifier
                    .clickable(onClick = onResetClick)
            )
        }
    }
}
