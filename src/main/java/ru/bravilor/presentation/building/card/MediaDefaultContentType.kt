/*
 * Returns null for every item, so all media cards share one content type.
 */
package ru.bravilor.presentation.building.card

object MediaDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
