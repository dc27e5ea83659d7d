/*
 * Yes/no filter whose offered variants and current value are both plain Booleans.
 */
package ru.bravilor.domain.search.model

data class ParkingFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<Boolean>,
    val value: Boolean,
)
