/*
 * Filter value that holds its types, a title, a Long maximum and the current Long value.
 */
package ru.bravilor.domain.search.model

data class PriceToFilter(
    val type: List<FilterType>,
    val title: String,
    val max: Long,
    val value: Long,
)
