/*
 * Holds a property search's filter values in one immutable data class, where every field is
 * nullable and defaults to null, so an instance can be built naming only the fields that hold a
 * value, and copy can change one field while keeping the rest.
 */
package ru.bravilor.domain.search.model

/**
 * Ranges use separate From and To fields, each nullable on its own, so one bound can be set
 * without the other; data class equality compares every field.
 */
data class FiltersValues(
    val place: List<PlaceFilter.PlaceVariant>? = null,
    val rooms: List<String>? = null,
    val priceFrom: Long? = null,
    val priceTo: Long? = null,
    val mortgageFirstPay: Int?= null,
    val mortgagePerMonth: Int?= null,
    val areaFrom: Int? = null,
    val areaTo: Int? = null,
    val complete: CompleteFilter.CompleteVariant? = null,
    val toSubways: ToSubwaysFilter.ToSubwaysVariants.SubwayVariant? = null,
    val cities: List<String>? = null,
    val apartment: ApartmentFilter.ApartmentVariant? = null,
    val floorFrom: Int? = null,
    val floorTo: Int? = null,
    val floor: List<FloorFilter.FloorVariant>? = null,
    val areaKitchenFrom: Int? = null,
    val areaKitchenTo: Int? = null,
    val heightFrom: Double?= null,
    val heightTo: Double? = null,
    val bathroom: List<BathroomFilter.BathroomVariant>? = null,
    val decoration: List<DecorationFilter.DecorationVariant>? = null,
    val balcony: List<BalconyFilter.BalconyVariant>? = null,
    val unique: List<UniqueFilter.UniqueVariant>? = null,
    val concession: ConcessionFilter.ConcessionVariant? = null,
    val elite: Boolean? = null,
    val parking: Boolean? = null,
    val storeroom: Boolean? = null
)
