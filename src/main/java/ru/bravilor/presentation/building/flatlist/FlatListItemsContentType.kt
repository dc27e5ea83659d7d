/*
 * Maps a lazy-list index to a content type by applying contentType to the element at that index.
 */
package ru.bravilor.presentation.building.flatlist

class `FlatListItemsContentType`(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return contentType.invoke(items.get(p1))
    }
}
