/*
 * Content type function for the selected row that always returns null.
 */
package ru.bravilor.presentation.multisearch

internal object SelectedRowNullContentType : Function1<Any?, Nothing?> {
    override fun invoke(p0: Any?) = null
}
