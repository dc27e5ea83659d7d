/*
 * Immutable model of a title, a Double min and a value.
 */
package ru.bravilor.domain.search.model

data class AreaFromFilter(
    val type: List<FilterType>,
    val title: String,
    val min: Double,
    val value: Double
    )
