/*
 * Gson maps the JSON strings "object", "flat" and "space" to these constants.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

enum class FilterTypeDto {
	@SerializedName("object") OBJECT,
	@SerializedName("flat") FLAT,
	@SerializedName("space") SPACE
}
