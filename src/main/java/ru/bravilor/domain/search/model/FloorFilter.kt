/*
 * Floor filter with a mutable title, variants and selected values; each variant pairs a label with
 * an integer.
 */
package ru.bravilor.domain.search.model

data class FloorFilter(
    val type: List<FilterType>,
    var title: String,
    var variants: List<FloorVariant>,
    var value: List<Int>
) {
    data class FloorVariant(
        val title: String,
        val value: Int
    )
}
