/*
 * Holds the place filter read by Gson, pairing a list of described place variants with a list of
 * string values.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class PlaceFilterDto(
    @SerializedName("type") val type: List<FilterTypeDto>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("variants") val variants: List<PlaceVariantDto>? = null,
    @SerializedName("value") val value: List<String>? = null
) {
    /**
     * Every field defaults to null, so a variant that lacks a JSON key keeps null in that field.
     */
    data class PlaceVariantDto(
        @SerializedName("type") val type: PlaceVariantTypeDto? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("color") val color: String? = null,
        @SerializedName("value") val value: String? = null
    ) {
        /**
         * Gson matches the lowercase JSON names, and an unmatched name leaves the type null.
         */
        enum class PlaceVariantTypeDto { @SerializedName("subway") SUBWAY, @SerializedName("object") OBJECT, @SerializedName("region") REGION }
    }
}
