/*
 * Content-type function that returns null for every item and ignores its argument.
 */
package ru.bravilor.presentation.map.maplist.core

private object NullContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
