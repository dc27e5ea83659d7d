/*
 * Forwards a tapped room variant to the view model's onRoomClick handler.
 */
package ru.bravilor.presentation.building.flatfilters

import ru.bravilor.presentation.search.model.RoomVariantUi

class FlatFiltersRoomClick(
    private val viewModel: FlatFiltersViewModel
) : (RoomVariantUi) -> Unit {

    override fun invoke(p1: RoomVariantUi) {
        viewModel.onRoomClick(p1)
    }

}
