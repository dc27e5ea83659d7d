/*
 * Renders one lazy-list row. The list calls invoke with an item index, and invoke takes the model
 * at that index from items. It then branches on the model's subtype and hands the model, with the
 * shared click callback, to the matching item composable.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.foundation.lazy.LazyItemScope

import androidx.compose.runtime.Composable

import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class MultiSearchItemContent(
    private val items: List<MultiSearchUiModel>,
    private val onFilteredItemClick: (MultiSearchUiModel) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // An index outside items makes get throw IndexOutOfBoundsException.
        val state = items[p2]
        when (state) {
            is MultiSearchUiModel.MultiSearchObject -> ObjectItem(state, onFilteredItemClick)
            is MultiSearchUiModel.MultiSearchArea -> AreaItem(state, onFilteredItemClick)
            is MultiSearchUiModel.MultiSearchSubway -> SubwayItem(state, onFilteredItemClick)
        }
    }
}
