/*
 * Gson-mapped filter whose options come in two levels: titled groups, each listing titled variants
 * that carry string values, while the filter itself keeps a single string value and a list of
 * types.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class ToSubwaysFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("variants")
    var variants: List<ToSubwaysVariantsEmbedded>?,
    @SerializedName("value")
    var value: String?
) {
    /**
     * A titled group whose own variants list holds the leaf entries; like every field here, both
     * are nullable, so an absent JSON key leaves them null.
     */
    data class ToSubwaysVariantsEmbedded(
        @SerializedName("title")
        val title: String?,
        @SerializedName("variants")
        val variants: List<SubwayVariantEmbedded>?
    ) {
        data class SubwayVariantEmbedded(
            @SerializedName("title")
            val title: String?,
            @SerializedName("value")
            val value: String?
        )
    }
}
