/*
 * Turns an index into contentType of the item at that index; an index out of range throws.
 */
package ru.bravilor.presentation.map.maplist.core

class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
