/*
 * Holds the first-payment filter read by Gson, with its types, title, integer minimum and current
 * value.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class MortgageFirstPayFilterDto(
    @SerializedName("type") val type: List<FilterTypeDto>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("min") val min: Int? = null,
    @SerializedName("value") val value: Int? = null
)
