/*
 * Content type function that returns null for every item.
 */
package ru.bravilor.presentation.multisearch

internal object NullContentType : Function1<Any?, Nothing?> {
    override fun invoke(p0: Any?) = null
}
