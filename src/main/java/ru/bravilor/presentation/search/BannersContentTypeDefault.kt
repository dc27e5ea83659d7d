/*
 * Content-type function that returns null for every item, whatever its value.
 */
package ru.bravilor.presentation.search

object BannersContentTypeDefault : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? =
        null
}
