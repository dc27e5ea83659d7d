/*
 * Gson-mapped starting-price filter with a Long minimum and current value, a title and filter
 * types, all nullable.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class PriceFromFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("min")
    val min: Long?,
    @SerializedName("value")
    val value: Long?
)
