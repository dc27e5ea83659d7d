/*
 * Shows a building's media as a horizontally scrolling gray row inside one lazy list item. It uses
 * the same _16sdp padding, 10.dp spacing and gray200 background as the mortgage row. The object is
 * the item's composable content and reads data.media each time it composes.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.building.card.model.BuildingUi
import ru.bravilor.presentation.flat.card.model.MediaInfoItem

class MediaRowItem(
    private val data: BuildingUi,
    private val onMediaClick: (MediaInfoItem.MediaType) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // contentPadding keeps the inset inside the scrolling area, so the first and last cards
        // can still scroll to the edges.
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = dimensionResource(id = R.dimen._16sdp),
                vertical = dimensionResource(id = R.dimen._16sdp),
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = PNTheme.colors.gray200,
                ),
            content = {
                with(data) {
                    // MediaDefaultContentType returns null for every card, so they all share one
                    // reuse type. No key is given, so the row identifies cards by their position.
                    items(
                        media,
                        contentType = { MediaDefaultContentType(it) }) { item ->
                        MediaItem(item, onMediaClick)
                    }
                }
            }
        )
    }
}
