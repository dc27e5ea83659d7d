/*
 * Lazy-list item that shows ExtensionFiltersButton with the given expanded state and click
 * callback, inset horizontally by padding_medium. isExpanded is fixed per instance, so toggling
 * needs a new instance built with the new value.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R

internal class FiltersListExpandItem(
    private val isExpanded: Boolean,
    private val onExpandButtonClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(item: LazyItemScope) {
        ExtensionFiltersButton(
            isExpanded,
            onExpandButtonClick,
            Modifier
                .padding(horizontal = dimensionResource(R.dimen.padding_medium))
        )
    }
}
