/*
 * Variants pair a title with a string value, while value is one nullable string rather than a
 * list, so this shape holds a single choice. All fields default to null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class CompleteFilterDto(
	@SerializedName("type") val type: List<FilterTypeDto>? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("variants") val variants: List<CompleteVariantDto>? = null,
	@SerializedName("value") val value: String? = null
) {
	data class CompleteVariantDto(
		@SerializedName("title") val title: String? = null,
		@SerializedName("value") val value: String? = null
	)
}
