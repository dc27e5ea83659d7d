/*
 * Gson-mapped area filter holding its filter types, a title, a minimum and the current value;
 * every field is nullable, so missing keys stay null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class AreaFromFilterEmbedded(
    @SerializedName("type")

    val type: List<FilterTypeEmbedded>?,

    @SerializedName("title")

    val title: String?,

    @SerializedName("min")

    val min: Double?,

    @SerializedName("value")

    val value: Double?
)
