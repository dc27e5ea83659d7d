/*
 * Describes a multi-choice filter with integer-valued variants and a list of chosen integers.
 */
package ru.bravilor.domain.search.model

data class UniqueFilter(
    val type: List<FilterType>,
    var title: String,
    var variants: List<UniqueVariant>,
    var value: List<Int>
) {
    data class UniqueVariant(
        val title: String,
        val value: Int
    )
}
