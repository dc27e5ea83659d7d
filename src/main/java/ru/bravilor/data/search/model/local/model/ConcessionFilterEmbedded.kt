/*
 * Maps a filter with one integer choice among integer-valued variants through Gson.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class ConcessionFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("variants")
    var variants: List<ConcessionVariantEmbedded>?,
    @SerializedName("value")
    var value: Int?
) {
    data class ConcessionVariantEmbedded(
        @SerializedName("title")
        val title: String?,
        @SerializedName("value")
        val value: Int?
    )
}
