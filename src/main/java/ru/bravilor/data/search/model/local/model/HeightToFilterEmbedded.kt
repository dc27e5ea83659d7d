/*
 * Gson-serialized upper height bound filter with types, a title, a max and a selected value;
 * unlike the lower bound, these numbers are Double.
 */
package ru.bravilor.data.search.model.local.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HeightToFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("max")
    val max: Double?,
    @SerializedName("value")
    val value: Double?,
)
