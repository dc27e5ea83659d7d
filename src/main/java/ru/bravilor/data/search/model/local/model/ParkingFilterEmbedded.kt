package ru.bravilor.data.search.model.local.model

import b6.c_2

/**
 * Parking filter; variants holds the Boolean choices, value the selected one or null.
 */
data class ParkingFilterEmbedded(
    @c_2("type")
    val type: List<FilterTypeEmbedded>?,
    @c_2("title")
    val title: String?,
    @c_2("variants")
    val variants: List<Boolean>?,
    @c_2("value")
    val value: Boolean?
)
