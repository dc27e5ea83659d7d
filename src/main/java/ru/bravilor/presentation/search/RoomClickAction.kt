/*
 * Binds one room variant to the room click callback, so the pair can be passed as a no-argument
 * click handler.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.search.model.RoomVariantUi

internal class RoomClickAction(
    private val onRoomClick: (RoomVariantUi) -> Unit,
    private val value: RoomVariantUi,
) : () -> Unit {

    override fun invoke() {
        onRoomClick(value)
    }
}
