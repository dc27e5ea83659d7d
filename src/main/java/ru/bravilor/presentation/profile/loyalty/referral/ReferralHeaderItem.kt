/*
 * Renders header as a full-width bold title row in a lazy list, using PNTheme's title2bold style
 * and black87 color.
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

class ReferralHeaderItem(
    private val header: String
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The width fills the list and the height follows the wrapped text. The padding_small top
        // gap is applied last, so it pushes the title down without narrowing it.
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.padding_small)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold,
            text = header
        )
    }

}
