/*
 * Gson-mapped parking filter holding boolean variants to pick from, the chosen value, a title and
 * filter types, all nullable.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class ParkingFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("variants")
    val variants: List<Boolean>?,
    @SerializedName("value")
    val value: Boolean?
)
