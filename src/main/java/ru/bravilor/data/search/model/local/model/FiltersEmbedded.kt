package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the key named in its @SerializedName annotation, which differs from the property name
 * in places ("uniq" for unique, snake_case for the rest), so renaming a property is safe but
 * changing a key string breaks matching with stored or received data. Every filter is nullable, so
 * an absent key leaves that filter null rather than failing, and code reading these must handle
 * null.
 */
data class FiltersEmbedded(
        @SerializedName("place") val place: PlaceFilterEmbedded?,
        @SerializedName("rooms") val rooms: RoomsFilterEmbedded?,
        @SerializedName("price_from") val priceFrom: PriceFromFilterEmbedded?,
        @SerializedName("price_to") val priceTo: PriceToFilterEmbedded?,
        @SerializedName("mortgage_first_pay") val mortgageFirstPay: MortgageFirstPayFilterEmbedded?,
        @SerializedName("mortgage_per_month") val mortgagePerMonth: MortgagePerMonthFilterEmbedded?,
        @SerializedName("area_from") val areaFrom: AreaFromFilterEmbedded?,
        @SerializedName("area_to") val areaTo: AreaToFilterEmbedded?,
        @SerializedName("complete") val complete: CompleteFilterEmbedded?,
        @SerializedName("to_subways") val toSubways: ToSubwaysFilterEmbedded?,
        @SerializedName("cities") val cities: CitiesFilterEmbedded?,
        @SerializedName("apartment") val apartment: ApartmentFilterEmbedded?,
        @SerializedName("floor_from") val floorFrom: FloorFromFilterEmbedded?,
        @SerializedName("floor_to") val floorTo: FloorToFilterEmbedded?,
        @SerializedName("floor") val floor: FloorFilterEmbedded?,
        @SerializedName("area_kitchen_from") val areaKitchenFrom: AreaKitchenFromFilterEmbedded?,
        @SerializedName("area_kitchen_to") val areaKitchenTo: AreaKitchenToFilterEmbedded?,
        @SerializedName("height_from") val heightFrom: HeightFromFilterEmbedded?,
        @SerializedName("height_to") val heightTo: HeightToFilterEmbedded?,
        @SerializedName("bathroom") val bathroom: BathroomFilterEmbedded?,
        @SerializedName("decoration") val decoration: DecorationFilterEmbedded?,
        @SerializedName("balcony") val balcony: BalconyFilterEmbedded?,
        @SerializedName("uniq") val unique: UniqueFilterEmbedded?,
        @SerializedName("concession") val concession: ConcessionFilterEmbedded?,
        @SerializedName("elite") val elite: EliteFilterEmbedded?,
        @SerializedName("parking") val parking: ParkingFilterEmbedded?,
        @SerializedName("storeroom") val storeroom: StoreroomFilterEmbedded?
)
