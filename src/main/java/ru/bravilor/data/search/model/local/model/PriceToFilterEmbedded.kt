/*
 * A price filter parsed by Gson, holding its types, a title, a max and a value; every field may be
 * null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class PriceToFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("max")
    val max: Long?,
    @SerializedName("value")
    val value: Long?
)
