/*
 * Holds the monthly-payment filter read by Gson, which carries an integer upper bound rather than
 * a minimum beside its value.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class MortgagePerMonthFilterDto(
    @SerializedName("type") val type: List<FilterTypeDto>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("max") val max: Int? = null,
    @SerializedName("value") val value: Int? = null
)
