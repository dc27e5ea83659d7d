/*
 * Request body for saving a search: a required title plus its filter values.
 */
package ru.bravilor.data.search.model.remote.request

import com.google.gson.annotations.SerializedName

data class SaveSearchRequest(
    @SerializedName("title") val title: String,
    @SerializedName("filters") val filters: FiltersValuesDto
)
