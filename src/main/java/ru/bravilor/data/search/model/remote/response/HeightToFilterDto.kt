package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Unlike HeightFromFilterDto, max and value are Double, not Int.
 */
data class HeightToFilterDto(
    @c_2("type")
    val type: List<FilterTypeDto>? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("max")
    val max: Double? = null,
    @c_2("value")
    val value: Double? = null,
)
