/*
 * Shows the page model's header as a full-width black87 heading in the title2bold style, inset by
 * the screen horizontal padding.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesPageUiModel

class HeaderItem(
    private val ui: PrivilegesPageUiModel
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Uses the same modifier chain and color as DescriptionItem, so the header and the
        // description line up on one horizontal inset. Only the text source and the style differ.
        Text(
            text = ui.header,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.screen_horizontal_padding), vertical = 0.dp),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold
        )
    }
}
