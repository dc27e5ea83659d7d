/*
 * Filter model whose variants and values are plain string lists with no nested types.
 */
package ru.bravilor.domain.search.model

data class CitiesFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<String>,
    val value: List<String>
)
