/*
 * Gives the list key for an index by applying key to the item at that position in items.
 */
package ru.bravilor.presentation.building.card

class MediaKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
