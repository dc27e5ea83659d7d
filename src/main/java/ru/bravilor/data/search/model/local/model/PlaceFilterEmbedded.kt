/*
 * Gson-mapped place filter: selectable variants, each with type, title, subtitle, color and value,
 * plus the chosen values as a string list.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class PlaceFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("variants")
    val variants: List<PlaceVariantEmbedded>?,
    @SerializedName("value")
    val value: List<String>?
) {
    data class PlaceVariantEmbedded(
        @SerializedName("type")
        val type: PlaceVariantTypeEmbedded?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("color")
        val color: String?,
        @SerializedName("value")
        val value: String?
    ) {
        /**
         * Constants carry no @SerializedName names here, unlike the top-level enum.
         */
        enum class PlaceVariantTypeEmbedded {
            /**
             * Gson matches these by exact constant name, so lowercase JSON such as "subway" yields
             * a null type rather than SUBWAY.
             */
            SUBWAY, OBJECT, REGION, UNKNOWN
        }
    }
}
