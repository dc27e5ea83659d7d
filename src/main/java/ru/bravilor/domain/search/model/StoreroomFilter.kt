/*
 * Models a yes/no filter with Boolean variants and one chosen Boolean value.
 */
package ru.bravilor.domain.search.model

data class StoreroomFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<Boolean>,
    val value: Boolean
)
