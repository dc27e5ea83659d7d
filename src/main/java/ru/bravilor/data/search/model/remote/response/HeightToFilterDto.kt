/*
 * Gson fills this height filter from JSON. Its max and value are Double, not Int, so fractional
 * numbers parse. Absent keys stay null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class HeightToFilterDto(
    @SerializedName("type")
    val type: List<FilterTypeDto>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("max")
    val max: Double? = null,
    @SerializedName("value")
    val value: Double? = null,
)
