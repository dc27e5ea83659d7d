/*
 * Upper floor filter with a title, a maximum and the current integer value.
 */
package ru.bravilor.domain.search.model

data class FloorToFilter(
    val type: List<FilterType>,
    val title: String,
    val max: Int,
    val value: Int
)
