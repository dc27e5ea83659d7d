/*
 * Holds the parking filter read by Gson: a list of boolean choices and the boolean value currently
 * set.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class ParkingFilterDto(
    @SerializedName("type") val type: List<FilterTypeDto>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("variants") val variants: List<Boolean>? = null,
    @SerializedName("value") val value: Boolean? = null
)
