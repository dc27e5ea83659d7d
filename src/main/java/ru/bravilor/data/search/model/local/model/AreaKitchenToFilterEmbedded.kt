/*
 * Gson-mapped kitchen area filter with filter types, a title, a maximum and a current value; each
 * field stays null when its key is missing.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class AreaKitchenToFilterEmbedded(
    @SerializedName("type")

    val type: List<FilterTypeEmbedded>?,

    @SerializedName("title")

    val title: String?,

    @SerializedName("max")

    val max: Double?,

    @SerializedName("value")

    val value: Double?
)
