package ru.bravilor.data.search.model.local.model

import b6.c_2

/**
 * Each property maps to the key named in its c_2 annotation, which differs from the property name
 * in places ("uniq" for unique, snake_case for the rest), so renaming a property is safe but
 * changing a key string breaks matching with stored or received data. Every filter is nullable, so
 * an absent key leaves that filter null rather than failing, and code reading these must handle
 * null.
 */
data class FiltersEmbedded(
        @c_2("place") val place: PlaceFilterEmbedded?,
        @c_2("rooms") val rooms: RoomsFilterEmbedded?,
        @c_2("price_from") val priceFrom: PriceFromFilterEmbedded?,
        @c_2("price_to") val priceTo: PriceToFilterEmbedded?,
        @c_2("mortgage_first_pay") val mortgageFirstPay: MortgageFirstPayFilterEmbedded?,
        @c_2("mortgage_per_month") val mortgagePerMonth: MortgagePerMonthFilterEmbedded?,
        @c_2("area_from") val areaFrom: AreaFromFilterEmbedded?,
        @c_2("area_to") val areaTo: AreaToFilterEmbedded?,
        @c_2("complete") val complete: CompleteFilterEmbedded?,
        @c_2("to_subways") val toSubways: ToSubwaysFilterEmbedded?,
        @c_2("cities") val cities: CitiesFilterEmbedded?,
        @c_2("apartment") val apartment: ApartmentFilterEmbedded?,
        @c_2("floor_from") val floorFrom: FloorFromFilterEmbedded?,
        @c_2("floor_to") val floorTo: FloorToFilterEmbedded?,
        @c_2("floor") val floor: FloorFilterEmbedded?,
        @c_2("area_kitchen_from") val areaKitchenFrom: AreaKitchenFromFilterEmbedded?,
        @c_2("area_kitchen_to") val areaKitchenTo: AreaKitchenToFilterEmbedded?,
        @c_2("height_from") val heightFrom: HeightFromFilterEmbedded?,
        @c_2("height_to") val heightTo: HeightToFilterEmbedded?,
        @c_2("bathroom") val bathroom: BathroomFilterEmbedded?,
        @c_2("decoration") val decoration: DecorationFilterEmbedded?,
        @c_2("balcony") val balcony: BalconyFilterEmbedded?,
        @c_2("uniq") val unique: UniqueFilterEmbedded?,
        @c_2("concession") val concession: ConcessionFilterEmbedded?,
        @c_2("elite") val elite: EliteFilterEmbedded?,
        @c_2("parking") val parking: ParkingFilterEmbedded?,
        @c_2("storeroom") val storeroom: StoreroomFilterEmbedded?
)
