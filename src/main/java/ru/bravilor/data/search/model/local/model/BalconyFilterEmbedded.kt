/*
 * Gson-mapped balcony filter pairing its selectable variants with the chosen values, both as
 * nested classes, with every field nullable.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class BalconyFilterEmbedded(
    @SerializedName("type") val type: List<FilterTypeEmbedded>?,
    @SerializedName("title") val title: String?,
    @SerializedName("variants") val variants: List<BalconyVariantEmbedded>?,
    @SerializedName("value") val value: List<BalconyValueEmbedded>?
) {
    /**
     * Nullable counterpart of the top-level BalconyVariantEmbedded, whose title and value are
     * non-null.
     */
    data class BalconyVariantEmbedded(
        @SerializedName("title") val title: String?,
        @SerializedName("value") val value: String?
    )

    /**
     * One chosen balcony value with its type and example.
     */
    data class BalconyValueEmbedded(
        @SerializedName("type") val type: String?,
        @SerializedName("example") val example: Int?
    )
}
