/*
 * Turns an index into a key by applying key to the element at that index.
 */
package ru.bravilor.presentation.building.flatlist

class `FlatListItemsKey`(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        return key.invoke(items.get(p1))
    }
}
