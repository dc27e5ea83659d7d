/*
 * Immutable data-class model pairing a titled list of variants with a single Int value.
 */
package ru.bravilor.domain.search.model

data class ApartmentFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<ApartmentVariant>,
    val value: Int
) {
    data class ApartmentVariant(
        val title: String,
        val value: Int
    )
}
