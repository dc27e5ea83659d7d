/*
 * Draws the rooms selector as one lazy-list row, passing filters.roomsValues and a callback that
 * receives the clicked RoomVariantUi to RoomsFilterItem.
 */
package ru.bravilor.presentation.search

import ru.bravilor.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlin.Unit
import ru.bravilor.presentation.search.model.FlatFiltersUi
import ru.bravilor.presentation.search.model.RoomVariantUi

internal class RoomsItem(
    val filters: FlatFiltersUi,
    val onRoomClick: (RoomVariantUi) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // No horizontal padding is set here, unlike the input rows; only a medium top padding is
        // added.
        RoomsFilterItem(
            roomsValues = filters.roomsValues,
            onRoomClick = onRoomClick,
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.common_module_medium_padding))
        )
    }
}
