package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Carries a lower bound, min. Both min and value are Int here.
 */
data class HeightFromFilterDto(
    @c_2("type")
    val type: List<FilterTypeDto>? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("min")
    val min: Int? = null,
    @c_2("value")
    val value: Int? = null,
)
