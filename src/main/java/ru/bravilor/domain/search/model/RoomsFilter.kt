/*
 * Describes a filter whose variants are title/value string pairs, with several chosen values as
 * strings.
 */
package ru.bravilor.domain.search.model

data class RoomsFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<RoomsVariant>,
    val value: List<String>
) {
    data class RoomsVariant(
        val title: String,
        val value: String
    )
}
