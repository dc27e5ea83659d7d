/*
 * Pairs a displayed sort title with the key reported on selection.
 */
package ru.bravilor.presentation.map.maplist.dialog.sort

data class SortVariantsItem(
    val title: String,
    val key: String
)
