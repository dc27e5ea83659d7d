package ru.bravilor.presentation.search

import ru.bravilor.presentation.search.model.RoomVariantUi

/**
 * Room variant click handler; passes the chosen RoomVariantUi unchanged to the view model.
 */
private class SearchRoomClickFunction(
    private val viewModel: SearchScreenViewModel
) : (RoomVariantUi) -> Unit {
    override fun invoke(p1: RoomVariantUi) {
        viewModel.onRoomClick(p1)
    }
}
