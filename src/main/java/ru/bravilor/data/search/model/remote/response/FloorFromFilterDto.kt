package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Carries only a lower bound, min. FloorToFilterDto carries max instead.
 */
data class FloorFromFilterDto(
    @c_2("type")
    val type: List<FilterTypeDto>? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("min")
    val min: Int? = null,
    @c_2("value")
    val value: Int? = null,
)
