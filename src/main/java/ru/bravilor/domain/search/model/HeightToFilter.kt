/*
 * Upper height filter; unlike the other bound filters, its maximum and value are Double.
 */
package ru.bravilor.domain.search.model

data class HeightToFilter(
    val type: List<FilterType>,
    val title: String,
    val max: Double,
    val value: Double
)
