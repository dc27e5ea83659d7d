/*
 * One page of results: the total count, the page size and the page number, with that page's
 * complexes in data. All fields are nullable.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class BuildingsSearchDto(
	@SerializedName("total") val total: Int? = null,
	@SerializedName("per_page") val perPage: Int? = null,
	@SerializedName("current_page") val currentPage: Int? = null,
	@SerializedName("data") val data: List<BuildingSearchDto>? = null
)
