/*
 * Immutable holder of two Int counts and a Long time value.
 */
package ru.bravilor.domain.search.model

data class BuildingsCount(
    val flats: Int,
    val objects: Int,
    val time: Long
)
