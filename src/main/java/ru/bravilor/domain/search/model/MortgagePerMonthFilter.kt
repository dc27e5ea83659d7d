/*
 * Filter value that holds its types, a title, an integer maximum and the current integer value.
 */
package ru.bravilor.domain.search.model

data class MortgagePerMonthFilter(
    val type: List<FilterType>,
    val title: String,
    val max: Int,
    val value: Int,
)
