/*
 * Gives the content type for an index by applying contentType to the item at that position in
 * items.
 */
package ru.bravilor.presentation.building.card

class MortgageContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
