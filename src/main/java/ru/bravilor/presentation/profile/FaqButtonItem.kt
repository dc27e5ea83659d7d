/*
 * Draws the FAQ entry of the profile as an ArrowedButton titled with ui.faq.title. A click
 * forwards the ui.faq block to onBlockClick, so the caller sees which block was chosen.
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

internal class FaqButtonItem(
    private val ui: ProfileUiModel,
    private val onBlockClick: (ProfileBlockUi) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // enabled is passed as false here, which is the only difference from the call in
        // InvestmentsButtonItem; the text style is subheadlineReg with its weight raised to
        // Medium.
        ArrowedButton(
            title = ui.faq.title,
            textStyle = PNTheme.typography.subheadlineReg.copy(fontWeight = FontWeight.Medium),
            enabled = false,
            height = 12.dp,
            onClick = { onBlockClick(ui.faq) }
        )
    }

}
