/*
 * Gson model of the lower kitchen-area bound: filter types, a title, a Double minimum and a value,
 * each null if missing.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class AreaKitchenFromFilterDto (
    @SerializedName("type")
    val type: List<FilterTypeDto>? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("min")
    val min: Double? = null,

    @SerializedName("value")
    val value: Double? = null
)
