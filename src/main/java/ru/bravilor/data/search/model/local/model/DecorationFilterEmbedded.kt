/*
 * Maps a filter through Gson whose value is a list of integers, so several variants can be chosen
 * at once.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class DecorationFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("variants")
    var variants: List<DecorationVariantEmbedded>?,
    @SerializedName("value")
    var value: List<Int>?
) {
    data class DecorationVariantEmbedded(
        @SerializedName("title")
        val title: String?,
        @SerializedName("value")
        val value: Int?
    )
}
