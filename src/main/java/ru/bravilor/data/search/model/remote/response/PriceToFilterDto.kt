/*
 * Holds the upper price filter read by Gson, with a Long maximum and value, each null when its key
 * is absent.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class PriceToFilterDto(
    @SerializedName("type") val type: List<FilterTypeDto>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("max") val max: Long? = null,
    @SerializedName("value") val value: Long? = null
)
