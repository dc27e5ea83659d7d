/*
 * Builds a lazy list item with an arrowed button that opens the building description through
 * onDescriptionClick.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ArrowedButton

class DescriptionButtonItem(
    private val onDescriptionClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        ArrowedButton(
            title = stringResource(id = R.string.building_description_show),
            onClick = onDescriptionClick
        )
    }
}
