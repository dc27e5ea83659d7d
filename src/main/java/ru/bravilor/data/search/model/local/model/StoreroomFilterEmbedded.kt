/*
 * A storeroom filter parsed by Gson, whose variants and value are booleans rather than titled
 * options; every field may be null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class StoreroomFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("variants")
    val variants: List<Boolean>?,
    @SerializedName("value")
    val value: Boolean?
)
