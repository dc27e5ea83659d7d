/*
 * Gson-mapped monthly-payment filter with a maximum bound, current value, title and filter types,
 * all nullable.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class MortgagePerMonthFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("max")
    val max: Int?,
    @SerializedName("value")
    val value: Int?
)
