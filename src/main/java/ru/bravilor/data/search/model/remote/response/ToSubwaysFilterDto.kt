package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Unlike the other fields, title, variants and value are var, so they can be changed after the
 * response is mapped.
 */
data class ToSubwaysFilterDto(
    @c_2("type")
    val type: List<FilterTypeDto>? = null,
    @c_2("title")
    var title: String? = null,
    @c_2("variants")
    var variants: List<ToSubwaysVariantsDto>? = null,
    @c_2("value")
    var value: String? = null
) {
    /**
     * A named group of subway options; its variants list is nested one level deeper than in the
     * other filters.
     */
    data class ToSubwaysVariantsDto(
        @c_2("title")
        val title: String? = null,
        @c_2("variants")
        val variants: List<SubwayVariantDto>? = null
    ) {
        /**
         * The option inside a group, whose value is a string like the top-level value.
         */
        data class SubwayVariantDto(
            @c_2("title")
            val title: String? = null,
            @c_2("value")
            val value: String? = null
        )
    }
}
