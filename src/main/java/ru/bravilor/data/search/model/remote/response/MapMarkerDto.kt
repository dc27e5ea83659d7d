/*
 * Gson fills this from one map marker's JSON: id, title, count, a Long min and Float coordinates.
 * Absent keys stay null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class MapMarkerDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("min")
    val min: Long? = null,
    @SerializedName("longitude")
    val longitude: Float? = null,
    @SerializedName("latitude")
    val latitude: Float? = null,
)
