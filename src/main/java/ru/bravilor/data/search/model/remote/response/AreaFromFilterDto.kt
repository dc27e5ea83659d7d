/*
 * Gson model of the lower area bound: filter types, a title, a minimum and a value, all nullable.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class AreaFromFilterDto (
	@SerializedName("type")
	val type: List<FilterTypeDto>? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("min")
	val min: Double? = null,

	@SerializedName("value")
	val value: Double? = null
)
