package ru.bravilor.data.search.model.remote.request

import b6.c_2

/**
 * Search filter values sent with a saved search. Every field is nullable with a null default, so a
 * filter the user left unset can be omitted entirely. Each annotation gives the wire key, which
 * can differ from the property name, as with buildingsIds sent under "ids". Ranges are split into
 * separate from and to fields, and either bound may be null on its own.
 */
data class FiltersValuesDto(
    @c_2("type") val type: String? = null,
    @c_2("ids") val buildingsIds: List<Int>? = null,
    @c_2("place") val place: List<String>? = null,
    @c_2("rooms") val rooms: List<String>? = null,
    @c_2("price_from") val priceFrom: Long? = null,
    @c_2("price_to") val priceTo: Long? = null,
    @c_2("mortgage_first_pay") val mortgageFirstPay: Int? = null,
    @c_2("mortgage_per_month") val mortgagePerMonth: Int? = null,
    @c_2("area_from") val areaFrom: Int? = null,
    @c_2("area_to") val areaTo: Int? = null,
    @c_2("complete") val complete: String? = null,
    @c_2("to_subways") val toSubways: String? = null,
    @c_2("cities") val cities: List<String>? = null,
    @c_2("apartment") val apartment: Int? = null,
    @c_2("floor_from") val floorFrom: Int? = null,
    @c_2("floor_to") val floorTo: Int? = null,
    @c_2("floor") val floor: List<Int>? = null,
    @c_2("area_kitchen_from") val areaKitchenFrom: Int? = null,
    @c_2("area_kitchen_to") val areaKitchenTo: Int? = null,
    @c_2("height_from") val heightFrom: Double? = null,
    @c_2("height_to") val heightTo: Double? = null,
    @c_2("bathroom") val bathroom: List<String>? = null,
    @c_2("decoration") val decoration: List<Int>? = null,
    @c_2("balcony") val balcony: List<String>? = null,
    @c_2("uniq") val uniq: List<Int>? = null,
    @c_2("concession") val concession: Int? = null,
    @c_2("elite") val elite: Boolean? = null,
    @c_2("parking") val parking: Boolean? = null,
    @c_2("storeroom") val storeroom: Boolean? = null
)
