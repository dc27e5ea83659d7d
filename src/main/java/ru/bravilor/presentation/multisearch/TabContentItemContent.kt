/*
 * Renders one row of a tab's lazy list. The list passes an index, and the model at that index
 * goes, with the click callback, to the row composable for its kind.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class TabContentItemContent(
    private val items: List<MultiSearchUiModel>,
    private val onItemCLick: (MultiSearchUiModel) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Each of the three model subtypes has its own row composable.
        when (val item = items[index]) {
            is MultiSearchUiModel.MultiSearchObject -> ObjectItem(
                item = item,
                onClick = onItemCLick,
            )

            is MultiSearchUiModel.MultiSearchArea -> AreaItem(
                item = item,
                onClick = onItemCLick,
            )

            is MultiSearchUiModel.MultiSearchSubway -> SubwayItem(
                item = item,
                onClick = onItemCLick,
            )
        }
    }
}
