/*
 * Search filter model shaped like ConcessionFilter, except its mutable value holds a list of Ints,
 * not a single Int.
 */
package ru.bravilor.domain.search.model

data class DecorationFilter(
    val type: List<FilterType>,
    var title: String,
    var variants: List<DecorationVariant>,
    var value: List<Int>
    ){
    data class DecorationVariant(
        val title: String,
        val value: Int
    )
}
