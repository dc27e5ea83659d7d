/*
 * Resolves an index to key(items[index]); an index outside the list throws.
 */
package ru.bravilor.presentation.map.maplist.core

class ItemKeyAt(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
