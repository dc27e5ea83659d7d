/*
 * Renders one status card in a lazy list at the given index, with a fixed width and a minimum
 * height shared across cards. Each card reports its size through CardHeightMeasurer, which raises
 * the shared height. Because heightIn reads that state, the shorter cards are recomposed to match
 * the tallest.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Density
import ru.bravilor.presentation.profile.loyalty.privileges.model.StatusInfoCard

private class StatusCardItem(
    private val items: List<StatusInfoCard>,
    private val onInfoClick: (StatusInfoCard) -> Unit,
    private val cardWidth: Dp,
    private val cardHeight: MutableState<Dp>,
    private val localDensity: Density,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val card = items[index]

        // Keyed on density, so the measurer is reused across recompositions and rebuilt only when
        // the density changes.
        val onSized = remember(localDensity) {
            CardHeightMeasurer(localDensity, cardHeight)
        }

        val modifier = Modifier
            .width(cardWidth)
            .heightIn(min = cardHeight.value)
            .onGloballyPositioned(onSized)

        StatusCard(
            card = card,
            onInfoClick = onInfoClick,
            modifier = modifier
        )
    }
}
