/*
 * Same layout as the balcony filter: a type list, a title, variants of a title and a string value,
 * and value entries of a type with an integer example. All fields are nullable and default to
 * null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class BathroomFilterDto(
	@SerializedName("type") val type: List<FilterTypeDto>? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("variants") val variants: List<BathroomVariantDto>? = null,
	@SerializedName("value") val value: List<BathroomValueDto>? = null
) {
	data class BathroomVariantDto(
		@SerializedName("title") val title: String? = null,
		@SerializedName("value") val value: String? = null
	)

	data class BathroomValueDto(
		@SerializedName("type") val type: String? = null,
		@SerializedName("example") val example: Int? = null
	)
}
