package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * min is a Long while longitude and latitude are Float. Every field may be null.
 */
data class MapMarkerDto(
    @c_2("id")
    val id: Int? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("count")
    val count: Int? = null,
    @c_2("min")
    val min: Long? = null,
    @c_2("longitude")
    val longitude: Float? = null,
    @c_2("latitude")
    val latitude: Float? = null,
)
