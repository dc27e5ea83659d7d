/*
 * Draws the extension-filters button row, passing the isExpanded flag and click callback fixed at
 * construction to ExtensionFiltersButton with medium horizontal padding.
 */
package ru.bravilor.presentation.search

import ru.bravilor.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlin.Unit

/**
 * This class never changes isExpanded; a click only invokes onExpandButtonClick.
 */
internal class ExpandButtonItem(
    private val isExpanded: Boolean,
    private val onExpandButtonClick: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        ExtensionFiltersButton(
            isExpanded = isExpanded,
            onClick = onExpandButtonClick,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.common_module_medium_padding))
        )
    }
}
