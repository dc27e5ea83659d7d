/*
 * Gson-mapped area filter holding its types, title, maximum and current value; each field is
 * nullable, so absent keys stay null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class AreaToFilterEmbedded(
    @SerializedName("type") val type: List<FilterTypeEmbedded>?,
    @SerializedName("title") val title: String?,
    @SerializedName("max") val max: Double?,
    @SerializedName("value") val value: Double?
)
