/*
 * Immutable model of a title, a Double max and a value.
 */
package ru.bravilor.domain.search.model

data class AreaKitchenToFilter(
    val type: List<FilterType>,
    val title: String,
    val max: Double,
    val value: Double
    )
