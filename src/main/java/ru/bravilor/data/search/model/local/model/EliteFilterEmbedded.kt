/*
 * Maps a yes/no filter through Gson: variants lists the offered Boolean options and value holds
 * the chosen one, both nullable.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class EliteFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("variants")
    val variants: List<Boolean>?,
    @SerializedName("value")
    val value: Boolean?
)
