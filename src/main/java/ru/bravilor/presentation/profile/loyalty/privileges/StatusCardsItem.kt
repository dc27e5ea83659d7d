/*
 * Lazy-list item that renders StatusCards at full width from the page model's statusCards and
 * hands onCardInfoClick through as the info callback.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesPageUiModel
import ru.bravilor.presentation.profile.loyalty.privileges.model.StatusInfoCard

class StatusCardsItem(
    private val ui: PrivilegesPageUiModel,
    private val onCardInfoClick: (StatusInfoCard) -> Unit
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The callback receives a StatusInfoCard. PrivilegesScreenInfoClick matches this function
        // type and forwards the card to the view model.
        StatusCards(
            statusCards = ui.statusCards,
            onInfoClick = onCardInfoClick,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
