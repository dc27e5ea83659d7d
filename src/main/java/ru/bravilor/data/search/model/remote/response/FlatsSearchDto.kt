/*
 * Gson model of a paged flat search reply: total, per_page, current_page and total_page counters,
 * plus the FlatDto items listed under data.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class FlatsSearchDto(
	@SerializedName("total") val total: Int? = null,
	@SerializedName("per_page") val perPage: Int? = null,
	@SerializedName("current_page") val currentPage: Int? = null,
	@SerializedName("total_page") val totalPage: Int? = null,
	@SerializedName("data") val data: List<FlatDto>? = null
)
