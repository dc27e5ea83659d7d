/*
 * Renders description1 as a full-width body-text row in a lazy list, with the color and text style
 * taken from PNTheme.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme

class ReferralDescriptionItem(
    private val description1: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The height wraps the text, so a long description makes the row taller. Padding comes
        // last in the chain, so the top gap sits inside the full-width bounds and moves the text
        // down without narrowing it.
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_xmedium)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.longTextReg,
            text = description1
        )
    }

}
