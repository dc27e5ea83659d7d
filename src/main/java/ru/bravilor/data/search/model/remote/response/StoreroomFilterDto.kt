package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Variants and value are booleans, so this filter is a yes/no choice; null means no value was
 * sent.
 */
data class StoreroomFilterDto(
    @c_2("type")
    val type: List<FilterTypeDto>? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("variants")
    val variants: List<Boolean>? = null,
    @c_2("value")
    val value: Boolean? = null
)
