/*
 * Maps a filter with string values to and from JSON through Gson; the nested variant type supplies
 * the offered title and value pairs.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class CompleteFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("variants")
    val variants: List<CompleteVariantsEmbedded>?,
    @SerializedName("value")
    val value: String?
) {
    /**
     * All fields are nullable, so missing JSON keys stay null.
     */
    data class CompleteVariantsEmbedded(
        @SerializedName("title")
        val title: String?,
        @SerializedName("value")
        val value: String?
    )
}
