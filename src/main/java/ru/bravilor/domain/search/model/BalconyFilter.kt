/*
 * Immutable balcony model listing String-valued variants and a list of type/Int entries.
 */
package ru.bravilor.domain.search.model

data class BalconyFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<BalconyVariant>,
    val value: List<BalconyValue>
) {
    data class BalconyVariant(
        val title: String,
        val value: String
    )
    /**
     * Entry held in the value list, so several can coexist.
     */
    data class BalconyValue(
        val type: String,
        val example: Int
    )
}
