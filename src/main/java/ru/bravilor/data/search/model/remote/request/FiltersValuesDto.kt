/*
 * Describes search filter values as a Gson-mapped request body. Each property is written under the
 * JSON key in its @SerializedName, and for buildingsIds that key is "ids" rather than the property
 * name. Ranges go out as separate from/to pairs. Floor can be sent both as a floorFrom/floorTo
 * range and as a list of floors.
 */
package ru.bravilor.data.search.model.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a caller sets only the filters it needs
 * through named arguments. With Gson's default settings, null properties are left out of the JSON.
 * Prices are Long, heights are Double and areas are Int.
 */
data class FiltersValuesDto(
    @SerializedName("type") val type: String? = null,
    @SerializedName("ids") val buildingsIds: List<Int>? = null,
    @SerializedName("place") val place: List<String>? = null,
    @SerializedName("rooms") val rooms: List<String>? = null,
    @SerializedName("price_from") val priceFrom: Long? = null,
    @SerializedName("price_to") val priceTo: Long? = null,
    @SerializedName("mortgage_first_pay") val mortgageFirstPay: Int? = null,
    @SerializedName("mortgage_per_month") val mortgagePerMonth: Int? = null,
    @SerializedName("area_from") val areaFrom: Int? = null,
    @SerializedName("area_to") val areaTo: Int? = null,
    @SerializedName("complete") val complete: String? = null,
    @SerializedName("to_subways") val toSubways: String? = null,
    @SerializedName("cities") val cities: List<String>? = null,
    @SerializedName("apartment") val apartment: Int? = null,
    @SerializedName("floor_from") val floorFrom: Int? = null,
    @SerializedName("floor_to") val floorTo: Int? = null,
    @SerializedName("floor") val floor: List<Int>? = null,
    @SerializedName("area_kitchen_from") val areaKitchenFrom: Int? = null,
    @SerializedName("area_kitchen_to") val areaKitchenTo: Int? = null,
    @SerializedName("height_from") val heightFrom: Double? = null,
    @SerializedName("height_to") val heightTo: Double? = null,
    @SerializedName("bathroom") val bathroom: List<String>? = null,
    @SerializedName("decoration") val decoration: List<Int>? = null,
    @SerializedName("balcony") val balcony: List<String>? = null,
    @SerializedName("uniq") val uniq: List<Int>? = null,
    @SerializedName("concession") val concession: Int? = null,
    @SerializedName("elite") val elite: Boolean? = null,
    @SerializedName("parking") val parking: Boolean? = null,
    @SerializedName("storeroom") val storeroom: Boolean? = null
)
