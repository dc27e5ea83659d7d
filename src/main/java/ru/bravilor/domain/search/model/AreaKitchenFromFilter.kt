/*
 * Same shape as AreaFromFilter: title, Double min and value, compared field by field.
 */
package ru.bravilor.domain.search.model

data class AreaKitchenFromFilter(
    val type: List<FilterType>,
    val title: String,
    val min: Double,
    val value: Double
    )
