/*
 * Gson-serialized data for the upper floor bound filter: filter types, a title, a max and a
 * selected value, all nullable.
 */
package ru.bravilor.data.search.model.local.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FloorToFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("max")
    val max: Int?,
    @SerializedName("value")
    val value: Int?
)
