/*
 * Gson maps snake_case keys such as subway_name and subway_hex onto camelCase properties, and it
 * nests a DistanceDto that holds the time and the way type to the station.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

/**
 * One complex of a search result page, with the way to its subway station.
 */
data class BuildingSearchDto(
	@SerializedName("id") val id: Int? = null,
	@SerializedName("image") val image: String? = null,
	@SerializedName("title") val title: String? = null,
	@SerializedName("min") val min: Long? = null,
	@SerializedName("completion") val completion: String? = null,
	@SerializedName("flats") val flats: Int? = null,
	@SerializedName("subway_name") val subwayName: String? = null,
	@SerializedName("subway_hex") val subwayHex: String? = null,
	@SerializedName("distance") val distance: DistanceDto? = null
) {
	data class DistanceDto(
		@SerializedName("time") val time: String? = null,
		@SerializedName("type") val type: String? = null,
		@SerializedName("icon") val icon: DistanceIconTypeDto? = null
	) {
		enum class DistanceIconTypeDto {
			@SerializedName("foot") FOOT,
			@SerializedName("car") CAR
		}
	}
}
