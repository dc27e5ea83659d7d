/*
 * Shows the footnote string as a lazy-list item by passing it straight to HighLiteFootnote, with
 * no modifier or styling added here.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ReferralFootnoteItem(
    private val footnote: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        HighLiteFootnote(footnote)
    }

}
