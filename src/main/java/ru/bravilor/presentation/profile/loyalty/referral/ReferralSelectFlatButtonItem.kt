/*
 * Places the red button for picking a flat as a lazy-list item. Its label comes from a string
 * resource, and a tap calls onSelectFlatClick unchanged.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton

class ReferralSelectFlatButtonItem(
    private val onSelectFlatClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The start and end insets are a fixed 4.dp, while the top gap comes from a dimension
        // resource. Only the vertical spacing therefore follows the app's dimension values.
        RedButton(
            ButtonState(stringResource(R.string.referral_program_flat_button)),
            Modifier.padding(
                start = 4.dp,
                top = dimensionResource(R.dimen.padding_xmedium),
                end = 4.dp
            ),
            onSelectFlatClick
        )
    }

}
