/*
 * Maps a list index to the key computed for the loading string at that position.
 */
package ru.bravilor.presentation.search

internal class SearchLoadingItemKey(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {

    override fun invoke(p1: Int): Any = key(items[p1])
}
