/*
 * Converts between the data-layer DTOs of the search API and the domain models. It handles
 * counters, the filter catalogue, saved searches, map markers, paged building and flat results,
 * and the outgoing filter request. Missing DTO fields become fixed defaults (-1 or 0 for numbers,
 * empty strings and lists, false, UNKNOWN types), so domain objects carry non-null fields wherever
 * a default is given. mapSavedSearchesToDomain needs the SearchFilters catalogue that mapToDomain
 * produces, because it rebuilds selected options by matching raw saved values against that
 * catalogue's variants. mapToDto goes the other way and reduces selected variant objects back to
 * their raw values, using the same type strings from the companion object.
 */
package ru.bravilor.domain.search.model

import ru.bravilor.data.search.model.remote.request.FiltersValuesDto
import ru.bravilor.data.search.model.remote.response.BuildingSearchDto
import ru.bravilor.data.search.model.remote.response.BuildingsCountResultDto
import ru.bravilor.data.search.model.remote.response.BuildingsSearchDto
import ru.bravilor.data.search.model.remote.response.FilterTypeDto
import ru.bravilor.data.search.model.remote.response.FiltersDto
import ru.bravilor.data.search.model.remote.response.FiltersResultDto
import ru.bravilor.data.search.model.remote.response.FlatsSearchDto
import ru.bravilor.data.search.model.remote.response.MapMarkerDto
import ru.bravilor.data.search.model.remote.response.PlaceFilterDto.PlaceVariantDto
import ru.bravilor.data.search.model.remote.response.SavedSearchResultDto
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.PlaceFilter.PlaceVariant

/**
 * Holds no fields, so one instance can serve every caller and calls do not depend on each other's
 * order.
 */
class SearchFiltersDomainMapperImpl : SearchFiltersDomainMapper {
    /**
     * A missing response or missing count becomes -1 rather than 0, so "unknown" stays distinct
     * from a real zero count. The timestamp is the device clock at mapping time, not a value from
     * the server.
     */
    override fun mapCountersToDomain(count: BuildingsCountResultDto?): BuildingsCount {
        return BuildingsCount(
            flats = count?.flats ?: -1,
            objects = count?.objects ?: -1,
            time = System.currentTimeMillis()
        )
    }

    /**
     * The suppression keeps the explicit early null return instead of the elvis form the
     * inspection would suggest. A null response yields null. A response without one category still
     * yields a full SearchFilters object.
     */
    @Suppress("IfThenToElvis")
    override fun mapToDomain(result: FiltersResultDto?): SearchFilters? {
        if (result == null) return null

        // A missing category becomes an empty Filters() instead of null. Later lookups such as
        // filters.flats in mapSavedSearchesToDomain can then read it without null checks.
        return SearchFilters(
            flats = result.flats?.let { mapFiltersToDomain(it) } ?: Filters(),
            commercials = result.commercials?.let { mapFiltersToDomain(it) } ?: Filters(),
        )
    }

    /**
     * Builds the request body from the user's current selections. Multi-select filters send the
     * list of their variants' value fields, and single-select filters send one value or null. For
     * example, place variants whose values are "a" and "b" become ["a", "b"]. The domain field
     * unique is sent under the DTO name uniq. ids is passed through unchanged as buildingsIds.
     */
    override fun mapToDto(
        filters: FiltersValues,
        type: CurrentSearchType?,
        ids: List<Int>?
    ): FiltersValuesDto {
        return FiltersValuesDto(
            type = when (type) {
                // FLATS is sent as the companion constant TYPE_FLATS.
                CurrentSearchType.FLATS -> TYPE_FLATS
                CurrentSearchType.COMMERCIAL -> TYPE_COMMERCIAL
                // PANTRY is sent as TYPE_PANTRY, whose wire value differs from the enum name.
                CurrentSearchType.PANTRY -> TYPE_PANTRY
                CurrentSearchType.PARKING -> TYPE_PARKING
                else -> null
            },
            buildingsIds = ids,
            place = filters.place?.map { f -> f.value },
            rooms = filters.rooms,
            priceFrom = filters.priceFrom,
            priceTo = filters.priceTo,
            mortgageFirstPay = filters.mortgageFirstPay,
            mortgagePerMonth = filters.mortgagePerMonth,
            areaFrom = filters.areaFrom,
            areaTo = filters.areaTo,
            complete = filters.complete?.value,
            toSubways = filters.toSubways?.value,
            cities = filters.cities,
            apartment = filters.apartment?.value,
            floorFrom = filters.floorFrom,
            floorTo = filters.floorTo,
            floor = filters.floor?.map { f -> f.value },
            areaKitchenFrom = filters.areaKitchenFrom,
            areaKitchenTo = filters.areaKitchenTo,
            heightFrom = filters.heightFrom,
            heightTo = filters.heightTo,
            bathroom = filters.bathroom?.map { f -> f.value },
            decoration = filters.decoration?.map { f -> f.value },
            balcony = filters.balcony?.map { f -> f.value },
            uniq = filters.unique?.map { f -> f.value },
            concession = filters.concession?.value,
            elite = filters.elite,
            parking = filters.parking,
            storeroom = filters.storeroom,
        )
    }

    /**
     * Maps each saved search against the catalogue in filters, so that selections come back as
     * full variant objects and not as raw values. A null list gives an empty list.
     */
    override fun mapSavedSearchesToDomain(
        filters: SearchFilters,
        searches: List<SavedSearchResultDto>?
    ): List<SavedSearch> {
        // The saved type string decides which catalogue is used. Only TYPE_FLATS and
        // TYPE_COMMERCIAL are recognised; every other string, including a null filters object or
        // the pantry and parking strings sent by mapToDto, resolves to FLATS.
        return searches?.map { savedSearch ->
            val type = when (savedSearch.filters?.type) {
                TYPE_FLATS -> CurrentSearchType.FLATS
                TYPE_COMMERCIAL -> CurrentSearchType.COMMERCIAL
                else -> CurrentSearchType.FLATS
            }

            // The else branch only satisfies when-exhaustiveness over the enum, because the type
            // derived above is always FLATS or COMMERCIAL.
            val filtersInfo: Filters = when (type) {
                CurrentSearchType.FLATS -> filters.flats
                CurrentSearchType.COMMERCIAL -> filters.commercials
                else -> Filters()
            }
            // May be null, so every read below uses safe calls. With a null value, range fields
            // become null and variant lookups match nothing.
            val filtersValue = savedSearch.filters

            // Range and scalar fields are copied straight from the saved values. Multi-select
            // fields keep the catalogue variants whose value appears in the saved list. The result
            // follows catalogue order, and saved values with no catalogue variant are dropped. For
            // example, catalogue floor values 1, 2, 3 with saved [2, 5] give just the variant for
            // 2. Single-select fields take the first variant with an equal value, or null if none
            // matches. If the catalogue lacks a filter entirely, that field is null even when
            // values were saved. toSubways is searched across all nested sub-variants of every
            // group.
            SavedSearch(
                id = savedSearch.id ?: -1,
                title = savedSearch.title.orEmpty(),
                subtitle = savedSearch.subtitle.orEmpty(),
                type = type,
                filters = FiltersValues(
                    place = filtersInfo.place?.variants
                        ?.filter { it.value in (filtersValue?.place ?: emptyList()) },
                    rooms = filtersValue?.rooms,
                    priceFrom = filtersValue?.priceFrom,
                    priceTo = filtersValue?.priceTo,
                    mortgageFirstPay = filtersValue?.mortgageFirstPay,
                    mortgagePerMonth = filtersValue?.mortgagePerMonth,
                    areaFrom = filtersValue?.areaFrom,
                    areaTo = filtersValue?.areaTo,
                    complete = filtersInfo.complete?.variants
                        ?.firstOrNull { it.value == filtersValue?.complete },
                    toSubways = filtersInfo.toSubways
                        ?.variants
                        ?.flatMap { it.variants }
                        ?.firstOrNull { it.value == filtersValue?.toSubways },
                    cities = filtersValue?.cities,
                    apartment = filtersInfo.apartment?.variants
                        ?.firstOrNull { it.value == filtersValue?.apartment },
                    floorFrom = filtersValue?.floorFrom,
                    floorTo = filtersValue?.floorTo,
                    floor = filtersInfo.floor?.variants
                        ?.filter { it.value in (filtersValue?.floor ?: emptyList()) },
                    areaKitchenFrom = filtersValue?.areaKitchenFrom,
                    areaKitchenTo = filtersValue?.areaKitchenTo,
                    heightFrom = filtersValue?.heightFrom,
                    heightTo = filtersValue?.heightTo,
                    bathroom = filtersInfo.bathroom?.variants
                        ?.filter { it.value in (filtersValue?.bathroom ?: emptyList()) },
                    decoration = filtersInfo.decoration?.variants
                        ?.filter { it.value in (filtersValue?.decoration ?: emptyList()) },
                    balcony = filtersInfo.balcony?.variants
                        ?.filter { it.value in (filtersValue?.balcony ?: emptyList()) },
                    unique = filtersInfo.unique?.variants
                        ?.filter { it.value in (filtersValue?.uniq ?: emptyList()) },
                    concession = filtersInfo.concession?.variants
                        ?.firstOrNull { it.value == filtersValue?.concession },
                    elite = filtersValue?.elite,
                    parking = filtersValue?.parking,
                    storeroom = filtersValue?.storeroom,
                )
            )
        } ?: emptyList()
    }

    /**
     * A null list gives an empty list. Missing ids become -1, counts and prices become 0, and
     * missing coordinates become 0f, which places such a marker at latitude 0, longitude 0.
     */
    override fun mapMapMarkersToDomain(markers: List<MapMarkerDto>?): List<MapMarker> {
        // Markers keep their input order, one domain marker per DTO.
        return markers?.map {
            MapMarker(
                id = it.id ?: -1,
                title = it.title.orEmpty(),
                count = it.count ?: 0,
                min = it.min ?: 0,
                longitude = it.longitude ?: 0f,
                latitude = it.latitude ?: 0f
            )
        } ?: emptyList()
    }

    /**
     * Returns null only when the whole page is null. Missing paging numbers become 0, and a
     * missing data list becomes an empty list.
     */
    override fun mapBuildingsToDomain(buildings: BuildingsSearchDto?): BuildingsSearch? {
        if (buildings == null) return null

        return BuildingsSearch(
            total = buildings.total ?: 0,
            perPage = buildings.perPage ?: 0,
            currentPage = buildings.currentPage ?: 0,
            data = buildings.data?.map {
                // Missing ids become -1, text fields become empty, and counts become 0.
                BuildingSearch(
                    id = it.id ?: -1,
                    image = it.image.orEmpty(),
                    title = it.title.orEmpty(),
                    min = it.min ?: 0,
                    completion = it.completion.orEmpty(),
                    flats = it.flats ?: 0,
                    subwayName = it.subwayName.orEmpty(),
                    subwayHex = it.subwayHex.orEmpty(),
                    distance = BuildingSearch.Distance(
                        time = it.distance?.time.orEmpty(),
                        type = it.distance?.type.orEmpty(),
                        icon = when (it.distance?.icon) {
                            // A missing icon is treated as FOOT. The when lists null and every DTO
                            // enum entry with no else branch, so a new DTO icon entry fails
                            // compilation until it is mapped here.
                            BuildingSearchDto.DistanceDto.DistanceIconTypeDto.FOOT,
                            null -> BuildingSearch.Distance.DistanceIconType.FOOT

                            // CAR is the only other icon case and maps one-to-one.
                            BuildingSearchDto.DistanceDto.DistanceIconTypeDto.CAR ->
                                BuildingSearch.Distance.DistanceIconType.CAR
                        }
                    )
                )
            } ?: emptyList()
        )
    }

    /**
     * Same paging defaults as buildings, plus totalPage.
     */
    override fun mapFlatsToDomain(flats: FlatsSearchDto?): FlatsSearch? {
        // Returns null only when the whole page is null.
        if (flats == null) return null

        return FlatsSearch(
            total = flats.total ?: 0,
            perPage = flats.perPage ?: 0,
            currentPage = flats.currentPage ?: 0,
            totalPage = flats.totalPage ?: 0,
            data = flats.data?.map {
                // A missing id becomes 0 here, whereas buildings and markers use -1. Missing area
                // values become 0f, inCart becomes false, and tags becomes an empty list.
                FlatSearch(
                    id = it.id ?: 0,
                    image = it.image.orEmpty(),
                    price = it.price ?: 0,
                    title = it.title.orEmpty(),
                    number = it.number.orEmpty(),
                    area = it.area ?: 0f,
                    areaLive = it.areaLive ?: 0f,
                    floor = it.floor ?: 0,
                    floors = it.floors ?: 0,
                    dateComplete = it.dateComplete.orEmpty(),
                    inCart = it.inCart ?: false,
                    tags = it.tags ?: emptyList()
                )
            } ?: emptyList()
        )
    }

    private fun mapFiltersToDomain(filters: FiltersDto): Filters {
        return Filters(
            place = filters.place?.let {
                // Each place variant keeps its raw value string, which mapToDto sends and
                // mapSavedSearchesToDomain matches against.
                PlaceFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            PlaceFilter.PlaceVariant(
                                type = when (variant.type) {
                                    // Missing and unrecognised variant types both end in the else
                                    // branch and become UNKNOWN.
                                    PlaceVariantDto.PlaceVariantTypeDto.SUBWAY ->
                                        PlaceVariant.PlaceVariantType.SUBWAY

                                    PlaceVariantDto.PlaceVariantTypeDto.REGION ->
                                        PlaceVariant.PlaceVariantType.REGION

                                    PlaceVariantDto.PlaceVariantTypeDto.OBJECT ->
                                        PlaceVariant.PlaceVariantType.OBJECT

                                    else -> PlaceVariant.PlaceVariantType.UNKNOWN
                                },
                                title = variant.title.orEmpty(),
                                subtitle = variant.subtitle.orEmpty(),
                                color = variant.color.orEmpty(),
                                value = variant.value.orEmpty()
                            )
                        } ?: emptyList(),
                    value = it.value ?: emptyList()
                )
            },
            rooms = filters.rooms?.let {
                // A missing variants or value list becomes an empty list, not null.
                RoomsFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            RoomsFilter.RoomsVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value.orEmpty()
                            )
                        } ?: emptyList(),
                    value = it.value ?: emptyList()
                )
            },
            priceFrom = filters.priceFrom?.let {
                // For the price, mortgage, floor and height bounds, a missing limit or value
                // defaults to 0.
                PriceFromFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    min = it.min ?: 0,
                    value = it.value ?: 0
                )
            },
            priceTo = filters.priceTo?.let {
                // Upper-bound filters carry max where lower-bound ones carry min.
                PriceToFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    max = it.max ?: 0,
                    value = it.value ?: 0
                )
            },
            mortgageFirstPay = filters.mortgageFirstPay?.let {
                MortgageFirstPayFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    min = it.min ?: 0,
                    value = it.value ?: 0
                )
            },
            mortgagePerMonth = filters.mortgagePerMonth?.let {
                MortgagePerMonthFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    max = it.max ?: 0,
                    value = it.value ?: 0
                )
            },
            areaFrom = filters.areaFrom?.let {
                // Area bounds are floating point, so their defaults are 0.0.
                AreaFromFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    min = it.min ?: 0.0,
                    value = it.value ?: 0.0
                )
            },
            areaTo = filters.areaTo?.let {
                AreaToFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    max = it.max ?: 0.0,
                    value = it.value ?: 0.0
                )
            },
            complete = filters.complete?.let {
                // The preselected value is a single string, defaulting to empty.
                CompleteFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            CompleteFilter.CompleteVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value.orEmpty()
                            )
                        } ?: emptyList(),
                    value = it.value.orEmpty()
                )
            },
            toSubways = filters.toSubways?.let {
                // Two levels: groups with a title, each holding sub-variants with a value.
                // Saved-search restoring flattens these levels to find a match.
                ToSubwaysFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            ToSubwaysFilter.ToSubwaysVariants(
                                title = variant.title.orEmpty(),
                                variants = variant.variants
                                    ?.map { subVariant ->
                                        ToSubwaysFilter.ToSubwaysVariants.SubwayVariant(
                                            title = subVariant.title.orEmpty(),
                                            value = subVariant.value.orEmpty()
                                        )
                                    } ?: emptyList()
                            )
                        } ?: emptyList(),
                    value = it.value.orEmpty()
                )
            },
            cities = filters.cities?.let {
                // Variants and value lists are copied as-is, with no per-item mapping.
                CitiesFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants ?: emptyList(),
                    value = it.value ?: emptyList()
                )
            },
            apartment = filters.apartment?.let {
                // A single integer value, defaulting to 0 when missing.
                ApartmentFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            ApartmentFilter.ApartmentVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value ?: 0
                            )
                        } ?: emptyList(),
                    value = it.value ?: 0
                )
            },
            floorFrom = filters.floorFrom?.let {
                FloorFromFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    min = it.min ?: 0,
                    value = it.value ?: 0
                )
            },
            floorTo = filters.floorTo?.let {
                FloorToFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    max = it.max ?: 0,
                    value = it.value ?: 0
                )
            },
            floor = filters.floor?.let {
                // Variant values are integers defaulting to 0. The selected value is a list,
                // defaulting to empty.
                FloorFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            FloorFilter.FloorVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value ?: 0
                            )
                        } ?: emptyList(),
                    value = it.value ?: emptyList()
                )
            },
            areaKitchenFrom = filters.areaKitchenFrom?.let {
                AreaKitchenFromFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    min = it.min ?: 0.0,
                    value = it.value ?: 0.0
                )
            },
            areaKitchenTo = filters.areaKitchenTo?.let {
                AreaKitchenToFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    max = it.max ?: 0.0,
                    value = it.value ?: 0.0
                )
            },
            heightFrom = filters.heightFrom?.let {
                // Uses integer defaults of 0, while heightTo uses 0.0.
                HeightFromFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    min = it.min ?: 0,
                    value = it.value ?: 0
                )
            },
            heightTo = filters.heightTo?.let {
                HeightToFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    max = it.max ?: 0.0,
                    value = it.value ?: 0.0
                )
            },
            bathroom = filters.bathroom?.let {
                // Unlike the other lists, value holds objects of type and example, not raw
                // selections. A missing type becomes empty and a missing example becomes 0.
                BathroomFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            BathroomFilter.BathroomVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value.orEmpty()
                            )
                        } ?: emptyList(),
                    value = it.value
                        ?.map { value ->
                            BathroomFilter.BathroomValue(
                                type = value.type.orEmpty(),
                                example = value.example ?: 0
                            )
                        } ?: emptyList()
                )
            },
            decoration = filters.decoration?.let {
                // Integer variant values default to 0, and the selected list defaults to empty.
                DecorationFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            DecorationFilter.DecorationVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value ?: 0
                            )
                        } ?: emptyList(),
                    value = it.value ?: emptyList()
                )
            },
            balcony = filters.balcony?.let {
                // Same shape as bathroom: string variants plus a list of type-and-example values.
                BalconyFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            BalconyFilter.BalconyVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value.orEmpty()
                            )
                        } ?: emptyList(),
                    value = it.value
                        ?.map { value ->
                            BalconyFilter.BalconyValue(
                                type = value.type.orEmpty(),
                                example = value.example ?: 0
                            )
                        } ?: emptyList()
                )
            },
            unique = filters.unique?.let {
                // Saved searches and requests name this field uniq, while the catalogue uses
                // unique.
                UniqueFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            UniqueFilter.UniqueVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value ?: 0
                            )
                        } ?: emptyList(),
                    value = it.value ?: emptyList()
                )
            },
            concession = filters.concession?.let {
                // Single integer selection defaulting to 0, which restoring compares against the
                // saved concession value.
                ConcessionFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants
                        ?.map { variant ->
                            ConcessionFilter.ConcessionVariant(
                                title = variant.title.orEmpty(),
                                value = variant.value ?: 0
                            )
                        } ?: emptyList(),
                    value = it.value ?: 0
                )
            },
            elite = filters.elite?.let {
                // elite, parking and storeroom are on/off filters whose value defaults to false
                // and whose variants list is copied unchanged.
                EliteFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants ?: emptyList(),
                    value = it.value ?: false
                )
            },
            parking = filters.parking?.let {
                ParkingFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants ?: emptyList(),
                    value = it.value ?: false
                )
            },
            storeroom = filters.storeroom?.let {
                StoreroomFilter(
                    type = it.type.toDomain(),
                    title = it.title.orEmpty(),
                    variants = it.variants ?: emptyList(),
                    value = it.value ?: false
                )
            },
        )
    }

    /**
     * A null list gives an empty list. Each element goes through the single-value overload, so
     * unknown entries stay in the list as UNKNOWN instead of being removed.
     */
    private fun List<FilterTypeDto>?.toDomain(): List<FilterType> {
        return this?.map { it.toDomain() } ?: emptyList()
    }

    /**
     * Null and any DTO entry other than the three listed both map to UNKNOWN.
     */
    private fun FilterTypeDto?.toDomain() = when (this) {
        FilterTypeDto.OBJECT -> FilterType.OBJECT
        FilterTypeDto.SPACE -> FilterType.SPACE
        FilterTypeDto.FLAT -> FilterType.FLAT
        else -> FilterType.UNKNOWN
    }

    /**
     * Wire strings for the search type. All four are written by mapToDto, but only TYPE_FLATS and
     * TYPE_COMMERCIAL are recognised when reading saved searches back.
     */
    companion object {
        private const val TYPE_FLATS = "flats"
        private const val TYPE_COMMERCIAL = "commercial"
        /**
         * PANTRY is sent with this string, which does not match the enum name.
         */
        private const val TYPE_PANTRY = "storerooms"
        private const val TYPE_PARKING = "parking"
    }
}
