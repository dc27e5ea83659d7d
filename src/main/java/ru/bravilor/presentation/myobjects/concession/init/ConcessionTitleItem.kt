/*
 * Renders the screen title from uiModel.title as plain Text, using the theme's black87 color and
 * title2bold typography.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel

class ConcessionTitleItem(
    private val uiModel: ConcessionUiModel,
) {
    @Composable
    fun LazyItemScope.Content() {
        // No modifier is set here, so any spacing around the title comes from outside this item.
        Text(
            text = uiModel.title,
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold
        )
    }
}
