/*
 * Holds reusable composable lambdas for a flat card screen: five subtitle items meant for a lazy
 * list, each showing one header string resource with its own bottom padding, and a renderer that
 * turns snackbar data into a toast. The lambdas are mutable internal properties, so callers read
 * them at composition time and any reassignment changes what later compositions draw.
 */
package ru.bravilor.presentation.flat.card

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.SnackbarData
import androidx.compose.ui.Modifier
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.building.card.CardItemSubtitle

@Suppress("ClassName", "RedundantVisibilityModifier")
public object ComposableSingletonsFlatContent {
    /**
     * Headers 1 and 2 share the padding_8 bottom gap.
     */
    internal var subtitleContent1: @Composable LazyItemScope.() -> Unit = {
        CardItemSubtitle(
            text = stringResource(id = R.string.flat_card_header_1),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_8))
        )
    }
    internal var subtitleContent2: @Composable LazyItemScope.() -> Unit = {
        CardItemSubtitle(
            text = stringResource(id = R.string.flat_card_header_2),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_8))
        )
    }
    /**
     * Headers 3 and 4 sit flush, with zero bottom padding.
     */
    internal var subtitleContent3: @Composable LazyItemScope.() -> Unit = {
        CardItemSubtitle(
            text = stringResource(id = R.string.flat_card_header_3),
            modifier = Modifier.padding(bottom = 0.dp)
        )
    }
    internal var subtitleContent4: @Composable LazyItemScope.() -> Unit = {
        CardItemSubtitle(
            text = stringResource(id = R.string.flat_card_header_4),
            modifier = Modifier.padding(bottom = 0.dp)
        )
    }
    /**
     * Header 5 uses the padding_6 dimension instead.
     */
    internal var subtitleContent5: @Composable LazyItemScope.() -> Unit = {
        CardItemSubtitle(
            text = stringResource(id = R.string.flat_card_header_5),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.padding_6))
        )
    }

    internal var toastContent: @Composable (SnackbarData) -> Unit = @Composable {
        // The snackbar must have been shown with ToastVisuals; any other visuals make this cast
        // throw ClassCastException.
        val visuals = it.visuals as ToastVisuals

        Toast(
            state = visuals.toastUi,
        )
    }
}
