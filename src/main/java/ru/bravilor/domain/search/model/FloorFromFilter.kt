/*
 * Lower floor filter with a title, a minimum and the current integer value.
 */
package ru.bravilor.domain.search.model

data class FloorFromFilter(
    val type: List<FilterType>,
    val title: String,
    val min: Int,
    val value: Int
)
