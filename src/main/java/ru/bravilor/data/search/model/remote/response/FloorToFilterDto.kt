package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Carries only an upper bound, max, and mirrors FloorFromFilterDto otherwise.
 */
data class FloorToFilterDto(
    @c_2("type")
    val type: List<FilterTypeDto>? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("max")
    val max: Int? = null,
    @c_2("value")
    val value: Int? = null,
)
