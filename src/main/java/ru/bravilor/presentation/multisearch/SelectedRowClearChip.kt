/*
 * Lazy-row item that passes ClearChip the number of selected items and the clear-all callback.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.foundation.lazy.LazyItemScope

import androidx.compose.runtime.Composable

import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class SelectedRowClearChip(
    private val selectedItems: Set<MultiSearchUiModel>,
    private val onClearAllClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The count is the size of the set captured when the object is built, so equal models
        // count once.
        ClearChip(selectedItems.size, onClearAllClick)
    }
}
