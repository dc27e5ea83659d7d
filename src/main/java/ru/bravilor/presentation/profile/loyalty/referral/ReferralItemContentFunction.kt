package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Renders a lazy list item as a marked text line.
class ReferralItemContentFunction(
    private val items: List<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the item list, otherwise this throws before anything is drawn.
        val item = items[index]
        MarkedItem(item)
    }
}
