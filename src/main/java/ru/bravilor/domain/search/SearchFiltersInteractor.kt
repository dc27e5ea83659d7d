/*
 * Declares the write side of the search filter state: callers change one filter field per call.
 * Range filters are split into separate lower-bound and upper-bound setters, and multi-choice
 * filters are passed as whole lists of variants. Every setter takes a nullable value, and clear
 * and clearOnlyFlatFilters provide two reset scopes.
 */
package ru.bravilor.domain.search

import ru.bravilor.domain.search.model.ApartmentFilter
import ru.bravilor.domain.search.model.BalconyFilter
import ru.bravilor.domain.search.model.BathroomFilter
import ru.bravilor.domain.search.model.CompleteFilter
import ru.bravilor.domain.search.model.ConcessionFilter
import ru.bravilor.domain.search.model.DecorationFilter
import ru.bravilor.domain.search.model.FloorFilter
import ru.bravilor.domain.search.model.PlaceFilter
import ru.bravilor.domain.search.model.ToSubwaysFilter
import ru.bravilor.domain.search.model.UniqueFilter

interface SearchFiltersInteractor {
    fun clear()

    fun clearOnlyFlatFilters()

    fun setCities(cities: List<String>?)

    /**
     * Places are the only filter edited item by item; addPlace, removePlace and removeAllPlaces
     * together manage that collection, while every other filter is replaced in one call.
     */
    fun addPlace(item: PlaceFilter.PlaceVariant)

    fun removePlace(item: PlaceFilter.PlaceVariant)

    fun removeAllPlaces()

    /**
     * Price bounds use Long, while the mortgage, area, kitchen area and floor bounds use Int and
     * ceiling height uses Double.
     */
    fun setPriceFrom(priceFrom: Long?)

    fun setPriceTo(priceTo: Long?)

    fun setMortgageFirstPay(firstPay: Int?)

    fun setMortgageMonthlyPay(monthly: Int?)

    fun setAreaFrom(areaFrom: Int?)

    fun setAreaTo(areaTo: Int?)

    fun setAreaKitchenFrom(areaKitchenFrom: Int?)

    fun setAreaKitchenTo(areaKitchenTo: Int?)

    fun setRooms(rooms: List<String>?)

    fun setHeightFrom(heightFrom: Double?)

    fun setHeightTo(heightTo: Double?)

    fun setFloorFrom(floorFrom: Int?)

    fun setFloorTo(floorTo: Int?)

    /**
     * Single-choice filters take one variant; bathroom, balcony, decoration, floor and unique take
     * a list of variants instead.
     */
    fun setComplete(complete: CompleteFilter.CompleteVariant?)

    fun setToSubway(toSubways: ToSubwaysFilter.ToSubwaysVariants.SubwayVariant?)

    fun setApartment(apartment: ApartmentFilter.ApartmentVariant?)

    fun setBathroom(bathroom: List<BathroomFilter.BathroomVariant>?)

    fun setBalcony(balcony: List<BalconyFilter.BalconyVariant>?)

    fun setDecoration(decoration: List<DecorationFilter.DecorationVariant>?)

    fun setFloor(floor: List<FloorFilter.FloorVariant>?)

    fun setConcession(concession: ConcessionFilter.ConcessionVariant?)

    fun setUnique(unique: List<UniqueFilter.UniqueVariant>?)

    /**
     * Plain flags, each nullable, so a third state besides true and false can be passed.
     */
    fun setElite(elite: Boolean?)

    fun setParking(parking: Boolean?)

    fun setPantry(pantry: Boolean?)
}
