/*
 * Filter value that holds its types, a title, an integer minimum and the current integer value.
 */
package ru.bravilor.domain.search.model

data class MortgageFirstPayFilter(
    val type: List<FilterType>,
    val title: String,
    val min: Int,
    val value: Int,
)
