/*
 * Gson fills this from a floor filter's JSON: type list, title, an integer max and an integer
 * value. Absent keys stay null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class FloorToFilterDto(
    @SerializedName("type")
    val type: List<FilterTypeDto>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("max")
    val max: Int? = null,
    @SerializedName("value")
    val value: Int? = null,
)
