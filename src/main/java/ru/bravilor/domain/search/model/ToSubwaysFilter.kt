/*
 * Describes a filter whose options are nested: titled groups, each holding title/value string
 * pairs.
 */
package ru.bravilor.domain.search.model

/**
 * Title, variants and value are var, so they can change in place; type cannot.
 */
data class ToSubwaysFilter(
    val type: List<FilterType>,
    var title: String,
    var variants: List<ToSubwaysVariants>,
    var value: String
) {
    data class ToSubwaysVariants(
        val title: String,
        val variants: List<SubwayVariant>
    ) {
        data class SubwayVariant(
            val title: String,
            val value: String
        )
    }
}
