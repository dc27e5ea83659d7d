/*
 * Indexed lazy list content that looks up the media entry at index and draws it with MediaItem and
 * the shared onMediaClick.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.flat.card.model.MediaInfoItem

class MediaItemContent(
    private val items: List<MediaInfoItem>,
    private val onMediaClick: (MediaInfoItem.MediaType) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items, otherwise the list lookup throws.
        val item = items[index]
        MediaItem(item, onMediaClick)
    }
}
