/*
 * Gson-serialized data for the lower height bound filter: filter types, a title, an integer min
 * and a selected value.
 */
package ru.bravilor.data.search.model.local.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HeightFromFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("min")
    val min: Int?,
    @SerializedName("value")
    val value: Int?,
)
