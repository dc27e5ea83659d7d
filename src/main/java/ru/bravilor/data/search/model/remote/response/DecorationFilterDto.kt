/*
 * Gson model of a decoration filter, holding a title, filter types, titled Int variants and an Int
 * list in value. Every parameter defaults to null, so Kotlin also generates a no-arg constructor
 * and absent JSON keys stay null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class DecorationFilterDto(
	@SerializedName("type") val type: List<FilterTypeDto>? = null,
	@SerializedName("title") var title: String? = null,
	@SerializedName("variants") var variants: List<DecorationVariantDto>? = null,
	@SerializedName("value") var value: List<Int>? = null
) {
	/**
	 * One choice of the filter: a display title paired with an Int code.
	 */
	data class DecorationVariantDto(
		@SerializedName("title") val title: String? = null,
		@SerializedName("value") val value: Int? = null
	)
}
