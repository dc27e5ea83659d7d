/*
 * Shows title1 as a section title in a lazy list. Styling is left entirely to TitleText, and only
 * the top padding, read from R.dimen.padding_xxmedium, is set here.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R

class ReferralTitle1Item(
    private val title1: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        TitleText(
            title1,
            Modifier.padding(top = dimensionResource(R.dimen.padding_xxmedium))
        )
    }

}
