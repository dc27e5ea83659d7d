/*
 * Shows the PersonalDiscounts composable with the model's promo count and makes the whole element
 * tappable. A tap calls onPersonalDiscountsClick, which takes no argument because this item always
 * stands for the same action.
 */
package ru.bravilor.presentation.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.bravilor.presentation.profile.model.ProfileUiModel

internal class PersonalDiscountsItem(
    private val ui: ProfileUiModel,
    private val onPersonalDiscountsClick: () -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // The remembered interaction source keeps one instance across recompositions, and
        // indication = null means the tap gives no ripple.
        PersonalDiscounts(
            ui.promoCount,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onPersonalDiscountsClick
            )
        )
    }

}
