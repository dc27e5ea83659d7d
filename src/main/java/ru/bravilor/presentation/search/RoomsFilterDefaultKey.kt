/*
 * Returns null for every argument and ignores the value it is given.
 */
package ru.bravilor.presentation.search

internal object RoomsFilterDefaultKey : (Any) -> Any? {

    override fun invoke(p1: Any): Any? = null
}
