/*
 * Gson-mapped saved search: an id, a title and a subtitle, plus its stored filters, which reuse
 * the request-side FiltersValuesDto type rather than a response-specific one.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName
import ru.bravilor.data.search.model.remote.request.FiltersValuesDto

data class SavedSearchResultDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("filters")
    val filters: FiltersValuesDto? = null
)
