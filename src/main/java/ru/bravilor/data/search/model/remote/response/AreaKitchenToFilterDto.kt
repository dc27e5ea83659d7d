/*
 * Gson model of the upper kitchen-area bound: filter types, a title, a Double maximum and a value,
 * each null if missing.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class AreaKitchenToFilterDto (
    @SerializedName("type")
    val type: List<FilterTypeDto>? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("max")
    val max: Double? = null,

    @SerializedName("value")
    val value: Double? = null
)
