/*
 * Here variants and value are plain string lists, not nested objects. Every field is nullable and
 * defaults to null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class CitiesFilterDto(
	@SerializedName("type") val type: List<FilterTypeDto>? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("variants") val variants: List<String>? = null,
	@SerializedName("value") val value: List<String>? = null
)
