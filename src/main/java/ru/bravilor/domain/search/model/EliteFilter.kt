/*
 * Read-only filter model whose variants and value are Booleans, not titled Int options.
 */
package ru.bravilor.domain.search.model

data class EliteFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<Boolean>,
    val value: Boolean
    )
