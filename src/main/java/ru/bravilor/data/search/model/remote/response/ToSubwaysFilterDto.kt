/*
 * Gson-mapped filter whose choices nest two levels deep: groups of subway options, with one string
 * value for the selection. Title, variants and value are var, so they can be changed after
 * parsing, while type stays fixed.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class ToSubwaysFilterDto(
    @SerializedName("type")
    val type: List<FilterTypeDto>? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("variants")
    var variants: List<ToSubwaysVariantsDto>? = null,
    @SerializedName("value")
    var value: String? = null
) {
    /**
     * A titled group holding its own list of subway options.
     */
    data class ToSubwaysVariantsDto(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("variants")
        val variants: List<SubwayVariantDto>? = null
    ) {
        /**
         * Leaf option pairing a display title with a string value.
         */
        data class SubwayVariantDto(
            @SerializedName("title")
            val title: String? = null,
            @SerializedName("value")
            val value: String? = null
        )
    }
}
