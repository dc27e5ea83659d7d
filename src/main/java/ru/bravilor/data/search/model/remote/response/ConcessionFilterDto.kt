/*
 * Variants pair a title with an Int value, and value is one nullable Int of the same type. The
 * selection can therefore be matched against a variant's value without conversion. All fields
 * default to null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class ConcessionFilterDto(
	@SerializedName("type") val type: List<FilterTypeDto>? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("variants") val variants: List<ConcessionVariantDto>? = null,
	@SerializedName("value") val value: Int? = null
) {
	data class ConcessionVariantDto(
		@SerializedName("title") val title: String? = null,
		@SerializedName("value") val value: Int? = null
	)
}
