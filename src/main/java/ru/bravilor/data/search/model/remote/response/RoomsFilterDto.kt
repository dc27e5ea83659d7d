/*
 * Gson-mapped response shape for a rooms filter: type tags, a title, selectable variants, and the
 * chosen values as a list of strings, so several can be set.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class RoomsFilterDto(
    @SerializedName("type")
    val type: List<FilterTypeDto>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("variants")
    val variants: List<RoomsVariantDto>? = null,
    @SerializedName("value")
    val value: List<String>? = null
) {
    /**
     * One option pairing a display title with a string value; either may be null when the JSON key
     * is absent.
     */
    data class RoomsVariantDto(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("value")
        val value: String? = null
    )
}
