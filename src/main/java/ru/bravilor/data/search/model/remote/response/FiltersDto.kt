/*
 * Holds the set of search filters that a remote search response carries, as one object that Gson
 * fills from JSON. Each filter has its own DTO type, and every one is optional, so a response can
 * carry any subset of them.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class FiltersDto(
    @SerializedName("place")
    val place: PlaceFilterDto? = null,
    @SerializedName("rooms")
    val rooms: RoomsFilterDto? = null,
    @SerializedName("price_from")
    val priceFrom: PriceFromFilterDto? = null,
    @SerializedName("price_to")
    val priceTo: PriceToFilterDto? = null,
    @SerializedName("mortgage_first_pay")
    val mortgageFirstPay: MortgageFirstPayFilterDto? = null,
    @SerializedName("mortgage_per_month")
    val mortgagePerMonth: MortgagePerMonthFilterDto? = null,
    @SerializedName("area_from")
    val areaFrom: AreaFromFilterDto? = null,
    @SerializedName("area_to")
    val areaTo: AreaToFilterDto? = null,
    @SerializedName("complete")
    val complete: CompleteFilterDto? = null,
    @SerializedName("to_subways")
    val toSubways: ToSubwaysFilterDto? = null,
    @SerializedName("cities")
    val cities: CitiesFilterDto? = null,
    @SerializedName("apartment")
    val apartment: ApartmentFilterDto? = null,
    @SerializedName("floor_from")
    val floorFrom: FloorFromFilterDto? = null,
    @SerializedName("floor_to")
    val floorTo: FloorToFilterDto? = null,
    @SerializedName("floor")
    val floor: FloorFilterDto? = null,
    @SerializedName("area_kitchen_from")
    val areaKitchenFrom: AreaKitchenFromFilterDto? = null,
    @SerializedName("area_kitchen_to")
    val areaKitchenTo: AreaKitchenToFilterDto? = null,
    @SerializedName("height_from")
    val heightFrom: HeightFromFilterDto? = null,
    @SerializedName("height_to")
    val heightTo: HeightToFilterDto? = null,
    @SerializedName("bathroom")
    val bathroom: BathroomFilterDto? = null,
    @SerializedName("decoration")
    val decoration: DecorationFilterDto? = null,
    @SerializedName("balcony")
    val balcony: BalconyFilterDto? = null,
    @SerializedName("uniq")
    val unique: UniqueFilterDto? = null,
    @SerializedName("concession")
    val concession: ConcessionFilterDto? = null,
    @SerializedName("elite")
    val elite: EliteFilterDto? = null,
    @SerializedName("parking")
    val parking: ParkingFilterDto? = null,
    @SerializedName("storeroom")
    val storeroom: StoreroomFilterDto? = null
)
