/*
 * Draws the investments entry of the profile as an ArrowedButton titled with ui.investments.title.
 * A click forwards the ui.investments block to onBlockClick, the same callback type the other
 * profile block items use.
 */
package ru.bravilor.presentation.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.elements.buttons.ArrowedButton
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.model.ProfileBlockUi
import ru.bravilor.presentation.profile.model.ProfileUiModel

internal class InvestmentsButtonItem(
    private val ui: ProfileUiModel,
    private val onBlockClick: (ProfileBlockUi) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // Same style and height as the FAQ button, but enabled is left at ArrowedButton's default.
        ArrowedButton(
            title = ui.investments.title,
            textStyle = PNTheme.typography.subheadlineReg.copy(fontWeight = FontWeight.Medium),
            height = 12.dp,
            onClick = { onBlockClick(ui.investments) }
        )
    }

}
