/*
 * Gson model of one flat listing: price, areas, floor against floor count, completion date kept as
 * raw text, a cart flag and tags. Every field is nullable and defaults to null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The title property is read from the key rooms_title_short, not from title.
 */
data class FlatDto(
	@SerializedName("id") val id: Long? = null,
	@SerializedName("image") val image: String? = null,
	@SerializedName("price") val price: Long? = null,
	@SerializedName("rooms_title_short") val title: String? = null,
	@SerializedName("number") val number: String? = null,
	@SerializedName("area") val area: Float? = null,
	@SerializedName("area_live") val areaLive: Float? = null,
	@SerializedName("floor") val floor: Int? = null,
	@SerializedName("floors") val floors: Int? = null,
	@SerializedName("date_complete") val dateComplete: String? = null,
	@SerializedName("in_cart") val inCart: Boolean? = null,
	@SerializedName("tags") val tags: List<String>? = null
)
