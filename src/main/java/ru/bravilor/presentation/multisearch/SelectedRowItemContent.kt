/*
 * Draws one chip in the row of selected places for a lazy list. The list passes an item index, and
 * the object looks up the model at that index. It then shows a chip whose leading icon depends on
 * the model's kind, and passes the removal callback through as the chip's clear action.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.R
import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class SelectedRowItemContent(
    private val items: List<MultiSearchUiModel>,
    private val onItemRemoved: (MultiSearchUiModel) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws, so the lazy list's item count must equal items.size. The
        // scope argument is not used.
        val item = items[index]
        when (item) {
            is MultiSearchUiModel.MultiSearchArea -> {
                ItemFilterChip(
                    leadingIcon = R.drawable.ic_district,
                    title = item.title,
                    item = item,
                    onClearClick = onItemRemoved,
                )
            }

            is MultiSearchUiModel.MultiSearchObject -> {
                ItemFilterChip(
                    leadingIcon = R.drawable.ic_building,
                    title = item.title,
                    item = item,
                    onClearClick = onItemRemoved,
                )
            }

            is MultiSearchUiModel.MultiSearchSubway -> {
                ItemFilterChip(
                    leadingIcon = R.drawable.ic_subway,
                    title = item.title,
                    item = item,
                    onClearClick = onItemRemoved,
                )
            }
        }
    }
}
