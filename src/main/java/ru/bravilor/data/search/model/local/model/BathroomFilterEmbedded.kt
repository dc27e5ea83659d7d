/*
 * Gson-mapped bathroom filter pairing its selectable variants with the chosen values, both as
 * nested classes, with every field nullable.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class BathroomFilterEmbedded(
    @SerializedName("type") val type: List<FilterTypeEmbedded>?,
    @SerializedName("title") val title: String?,
    @SerializedName("variants") val variants: List<BathroomVariantEmbedded>?,
    @SerializedName("value") val value: List<BathroomValueEmbedded>?
) {
    /**
     * Nullable counterpart of the top-level BathroomVariantEmbedded, whose title and value are
     * non-null.
     */
    data class BathroomVariantEmbedded(
        @SerializedName("title") val title: String?,
        @SerializedName("value") val value: String?
    )

    /**
     * One chosen bathroom value with its type and example.
     */
    data class BathroomValueEmbedded(
        @SerializedName("type") val type: String?,
        @SerializedName("example") val example: Int?
    )
}
