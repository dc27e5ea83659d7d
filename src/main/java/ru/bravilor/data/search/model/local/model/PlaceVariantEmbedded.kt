/*
 * Gson-mapped place variant whose fields are declared non-null, yet Gson fills them without the
 * constructor, so a missing key still leaves null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class PlaceVariantEmbedded(
    @SerializedName("type")
    val type: PlaceVariantTypeEmbedded,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("color")
    val color: String,
    @SerializedName("value")
    val value: String
) {
    /**
     * Each constant is mapped through @SerializedName to its lowercase name.
     */
    enum class PlaceVariantTypeEmbedded {
        /**
         * A type string matching none of these names deserializes to null, not UNKNOWN.
         */
        @SerializedName("subway")
        SUBWAY,
        @SerializedName("object")
        OBJECT,
        @SerializedName("region")
        REGION,
        @SerializedName("unknown")
        UNKNOWN
    }
}
