/*
 * Maps a list index to the content type of the loading string at that position, using the supplied
 * function.
 */
package ru.bravilor.presentation.search

internal class SearchLoadingItemContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>,
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
