/*
 * Gson model of a yes/no filter, with Boolean variants, one Boolean value, a title and filter
 * types, all null when absent.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class EliteFilterDto(
	@SerializedName("type") val type: List<FilterTypeDto>? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("variants") val variants: List<Boolean>? = null,
	@SerializedName("value") val value: Boolean? = null
)
