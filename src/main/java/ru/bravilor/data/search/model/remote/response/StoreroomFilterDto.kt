/*
 * Gson-mapped storeroom filter: type tags, a title, boolean variants, and the current value as a
 * single nullable boolean rather than a list.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class StoreroomFilterDto(
    @SerializedName("type")
    val type: List<FilterTypeDto>? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("variants")
    val variants: List<Boolean>? = null,
    @SerializedName("value")
    val value: Boolean? = null
)
