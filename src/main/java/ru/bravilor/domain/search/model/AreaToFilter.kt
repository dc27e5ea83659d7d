/*
 * Same shape as AreaKitchenToFilter: title, Double max and value, immutable.
 */
package ru.bravilor.domain.search.model

data class AreaToFilter(
    val type: List<FilterType>,
    val title: String,
    val max: Double,
    val value: Double
)
