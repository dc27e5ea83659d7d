/*
 * Gson-mapped filter whose variants each pair a title with an integer, while the filter's own
 * value is a list of integers.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class UniqueFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("variants")
    var variants: List<UniqueVariantEmbedded>?,
    @SerializedName("value")
    var value: List<Int>?
) {
    /**
     * Nested variant with nullable fields, unlike the standalone UniqueVariantEmbedded whose
     * fields are non-null.
     */
    data class UniqueVariantEmbedded(
        @SerializedName("title")
        val title: String?,
        @SerializedName("value")
        val value: Int?
    )
}
