/*
 * Turns a key function that takes a room variant into an index-based one by looking up items at
 * that position. An index outside the list throws.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.search.model.RoomVariantUi

internal class RoomsFilterItemKey(
    private val key: (RoomVariantUi) -> Any,
    private val items: List<RoomVariantUi>,
) : (Int) -> Any {

    override fun invoke(p1: Int): Any = key(items[p1])
}
