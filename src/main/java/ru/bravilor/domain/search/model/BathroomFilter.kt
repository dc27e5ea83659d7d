/*
 * Immutable filter model: a title, a type list, title/value variant pairs and typed values, all
 * compared by content.
 */
package ru.bravilor.domain.search.model

data class BathroomFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<BathroomVariant>,
    val value: List<BathroomValue>
) {
    /**
     * Each value pairs a string type with an Int example, unlike the variants, which hold two
     * strings.
     */
    data class BathroomValue(
        val type: String,
        val example: Int
    )

    data class BathroomVariant(
        val title: String,
        val value: String
    )
}
