/*
 * Gson-serialized data for the lower floor bound filter: filter types, a title, a min and a
 * selected value, all nullable.
 */
package ru.bravilor.data.search.model.local.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FloorFromFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("min")
    val min: Int?,
    @SerializedName("value")
    val value: Int?
)
