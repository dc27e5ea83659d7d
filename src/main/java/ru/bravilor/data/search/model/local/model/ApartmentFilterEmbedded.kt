/*
 * Gson-mapped apartment filter with its filter types, a title, a list of variants and an integer
 * value; every field is nullable, so a missing key stays null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class ApartmentFilterEmbedded(
    @SerializedName("type")

    val type: List<FilterTypeEmbedded>?,

    @SerializedName("title")

    val title: String?,

    @SerializedName("variants")

    val variants: List<ApartmentVariantEmbedded>?,

    @SerializedName("value")

    val value: Int?
) {
    /**
     * Nested variant with nullable fields, separate from the top-level ApartmentVariantEmbedded.
     */
    data class ApartmentVariantEmbedded(
        @SerializedName("title")

        val title: String?,

        @SerializedName("value")

        val value: Int?
    )
}
