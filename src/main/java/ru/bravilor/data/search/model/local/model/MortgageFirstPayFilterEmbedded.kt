/*
 * Gson-mapped first-payment filter with a minimum bound, current value, title and filter types,
 * all nullable.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class MortgageFirstPayFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("min")
    val min: Int?,
    @SerializedName("value")
    val value: Int?
)
