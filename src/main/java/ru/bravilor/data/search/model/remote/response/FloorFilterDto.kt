package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Every field is nullable with a null default, so any of them may be absent. value holds a list of
 * Ints, while each variant carries a single Int.
 */
data class FloorFilterDto(
    @c_2("type")
    val type: List<FilterTypeDto>? = null,
    @c_2("title")
    var title: String? = null,
    @c_2("variants")
    var variants: List<FloorVariantDto>? = null,
    @c_2("value")
    var value: List<Int>? = null,
) {
    data class FloorVariantDto(
        @c_2("title")
        val title: String? = null,
        @c_2("value")
        val value: Int? = null,
    )
}
