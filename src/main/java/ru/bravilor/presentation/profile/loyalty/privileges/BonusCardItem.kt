/*
 * Wraps BonusCard as a callable lazy-list item that shows the page model's card, inset by the
 * screen horizontal padding with no vertical padding.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesPageUiModel

class BonusCardItem(
    private val ui: PrivilegesPageUiModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The model's card must be non-null whenever this item is shown, because !! throws
        // NullPointerException on null.
        BonusCard(
            card = ui.card!!,
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding), vertical = 0.dp)
        )
    }
}
