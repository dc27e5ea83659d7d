/*
 * Gson-mapped response carrying only an optional subtitle for a search.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class SearchDescriptionDto(
    @SerializedName("subtitle")
    val subtitle: String? = null
)
