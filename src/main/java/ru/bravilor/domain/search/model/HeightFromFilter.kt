/*
 * Lower height filter with a title, an integer minimum and the current value.
 */
package ru.bravilor.domain.search.model

data class HeightFromFilter(
    val type: List<FilterType>,
    val title: String,
    val min: Int,
    val value: Int
)
