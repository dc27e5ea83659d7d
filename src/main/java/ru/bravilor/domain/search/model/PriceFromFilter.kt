/*
 * Filter value that holds its types, a title, a Long minimum and the current Long value.
 */
package ru.bravilor.domain.search.model

data class PriceFromFilter(
    val type: List<FilterType>,
    val title: String,
    val min: Long,
    val value: Long,
)
