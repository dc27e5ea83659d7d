/*
 * Turns a content-type function that takes a room variant into the index-based form a lazy list
 * uses, by looking up the variant at that index.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.search.model.RoomVariantUi

internal class RoomsFilterItemContentType(
    private val contentType: (RoomVariantUi) -> Any?,
    private val items: List<RoomVariantUi>,
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
