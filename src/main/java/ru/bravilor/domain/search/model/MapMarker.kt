/*
 * Immutable map point with an identifier, title, count, minimum value and float coordinates.
 */
package ru.bravilor.domain.search.model

data class MapMarker(
    val id: Int,
    val title: String,
    val count: Int,
    val min: Long,
    val longitude: Float,
    val latitude: Float,
)
