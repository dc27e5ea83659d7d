/*
 * Draws the room count selector from the room values of the filters and passes each tapped variant
 * to one callback.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.search.RoomsFilterItem
import ru.bravilor.presentation.search.model.FlatFiltersUi
import ru.bravilor.presentation.search.model.RoomVariantUi

internal class FlatFiltersRoomsItem(
    private val filters: FlatFiltersUi,
    private val onRoomClick: (variant: RoomVariantUi) -> Unit,
) {

    @Composable
    fun LazyItemScope.Content() {
        // The top spacing here is the compact size, not the standard size that the range rows use.
        RoomsFilterItem(
            roomsValues = filters.roomsValues,
            onRoomClick = onRoomClick,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.compact_spacing))
        )
    }
}

/**
 * Content is a member extension, so with puts a fresh FlatFiltersRoomsItem in scope to call it
 * from this LazyItemScope, and every call builds a new instance.
 */
@Composable
internal fun LazyItemScope.RoomsFlatFilterItem(
    filters: FlatFiltersUi,
    onRoomClick: (RoomVariantUi) -> Unit,
) = with(FlatFiltersRoomsItem(filters, onRoomClick)) { Content() }
