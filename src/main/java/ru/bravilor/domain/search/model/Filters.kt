/*
 * Gathers every search criterion into one immutable value; each criterion is a separately typed,
 * nullable field that defaults to null, so Filters() with no arguments carries none.
 */
package ru.bravilor.domain.search.model

/**
 * As a data class it compares by field values, and copy(rooms = ...) yields a new instance with
 * just that field replaced. The constructor does no checking, so pairs such as priceFrom and
 * priceTo, or floor next to floorFrom and floorTo, are stored exactly as given.
 */
data class Filters(
    val place: PlaceFilter? = null,
    val rooms: RoomsFilter? = null,
    val priceFrom: PriceFromFilter? = null,
    val priceTo: PriceToFilter? = null,
    val mortgageFirstPay: MortgageFirstPayFilter? = null,
    val mortgagePerMonth: MortgagePerMonthFilter? = null,
    val areaFrom: AreaFromFilter? = null,
    val areaTo: AreaToFilter? = null,
    val complete: CompleteFilter? = null,
    val toSubways: ToSubwaysFilter? = null,
    val cities: CitiesFilter? = null,
    val apartment: ApartmentFilter? = null,
    val floorFrom: FloorFromFilter? = null,
    val floorTo: FloorToFilter? = null,
    val floor: FloorFilter? = null,
    val areaKitchenFrom: AreaKitchenFromFilter? = null,
    val areaKitchenTo: AreaKitchenToFilter? = null,
    val heightFrom: HeightFromFilter? = null,
    val heightTo: HeightToFilter? = null,
    val bathroom: BathroomFilter? = null,
    val decoration: DecorationFilter? = null,
    val balcony: BalconyFilter? = null,
    val unique: UniqueFilter? = null,
    val concession: ConcessionFilter? = null,
    val elite: EliteFilter? = null,
    val parking: ParkingFilter? = null,
    val storeroom: StoreroomFilter? = null
)
