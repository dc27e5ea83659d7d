/*
 * Shows the PrivilegesCard composable for the model's card and makes the whole card tappable. A
 * tap calls onPrivilegesClick with no argument; the click has no ripple, in line with the other
 * profile items.
 */
package ru.bravilor.presentation.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.bravilor.presentation.profile.model.ProfileUiModel

internal class PrivilegesCardItem(
    private val ui: ProfileUiModel,
    private val onPrivilegesClick: () -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // The remembered interaction source survives recomposition, and indication = null removes
        // the visual press effect.
        PrivilegesCard(
            ui.card,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onPrivilegesClick
            )
        )
    }

}
