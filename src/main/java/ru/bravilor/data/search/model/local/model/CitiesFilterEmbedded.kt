/*
 * Gson-mapped cities filter whose variants and selected values are plain string lists rather than
 * nested objects, with every field nullable.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class CitiesFilterEmbedded(
    @SerializedName("type") val type: List<FilterTypeEmbedded>?,
    @SerializedName("title") val title: String?,
    @SerializedName("variants") val variants: List<String>?,
    @SerializedName("value") val value: List<String>?
)
