/*
 * Models the balcony filter: a title, variants that pair a title with a string value, and value
 * entries that hold a type string and an integer example. Every field defaults to null, so absent
 * keys stay null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class BalconyFilterDto(
	@SerializedName("type") val type: List<FilterTypeDto>? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("variants") val variants: List<BalconyVariantDto>? = null,
	@SerializedName("value") val value: List<BalconyValueDto>? = null
) {
	data class BalconyVariantDto(
		@SerializedName("title") val title: String? = null,
		@SerializedName("value") val value: String? = null
	)

	data class BalconyValueDto(
		@SerializedName("type") val type: String? = null,
		@SerializedName("example") val example: Int? = null
	)
}
