package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Every field is nullable with a null default, so a response missing any key still maps; value
 * holds the chosen variant values as strings.
 */
data class RoomsFilterDto(
    @c_2("type")
    val type: List<FilterTypeDto>? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("variants")
    val variants: List<RoomsVariantDto>? = null,
    @c_2("value")
    val value: List<String>? = null
) {
    /**
     * One selectable option; title and value both arrive as strings and either may be null.
     */
    data class RoomsVariantDto(
        @c_2("title")
        val title: String? = null,
        @c_2("value")
        val value: String? = null
    )
}
