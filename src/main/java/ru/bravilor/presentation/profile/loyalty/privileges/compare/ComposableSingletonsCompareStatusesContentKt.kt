/*
 * Holds the composable lambda that draws the title at the top of the status comparison lazy list.
 * Being a val in an object, it is one shared instance rather than a new lambda per use.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.compare

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * The title uses top padding pad_xs, side padding pad_l and no bottom padding.
 */
internal object ComposableSingletonsCompareStatusesContentKt {
    // Title item at the top of the status comparison list
    val titleItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.recursive_agreement_status_title),
            style = PNTheme.typography.title2bold,
            modifier = Modifier.padding(
                top = dimensionResource(R.dimen.pad_xs),
                start = dimensionResource(R.dimen.pad_l),
                end = dimensionResource(R.dimen.pad_l)
            )
        )
    }
}
