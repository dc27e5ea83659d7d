/*
 * Gson-mapped kitchen area filter with filter types, a title, a minimum and a current value, all
 * nullable when their JSON keys are absent.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class AreaKitchenFromFilterEmbedded(
    @SerializedName("type")

    val type: List<FilterTypeEmbedded>?,

    @SerializedName("title")

    val title: String?,

    @SerializedName("min")

    val min: Double?,

    @SerializedName("value")

    val value: Double?
)
