/*
 * Filter model with title/value variant pairs but a single String value, unlike the list-valued
 * filters beside it.
 */
package ru.bravilor.domain.search.model

data class CompleteFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<CompleteVariant>,
    val value: String
) {
    data class CompleteVariant(
        val title: String,
        val value: String
    )
}
