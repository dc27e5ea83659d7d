/*
 * Converts search filters between the local storage entities and the domain model, in both
 * directions. It handles two separate pairs of models: filter definitions (FiltersResultEntity and
 * FiltersEmbedded against SearchFilters and Filters), and the values a user picked
 * (FiltersValuesEntity against FiltersValues). When writing to storage, each record is stamped
 * with System.currentTimeMillis. Picked values are also tagged with a search type, chosen by which
 * public method the caller uses. When reading back, those stamps are ignored. Reading definitions
 * turns missing strings, lists, numbers and flags into "", empty lists, zero and false, while
 * writing copies domain fields as they are. The class keeps no state between calls, so its methods
 * can be called in any order.
 */
package ru.bravilor.data.search.model.local.model

import ru.bravilor.domain.search.model.ApartmentFilter
import ru.bravilor.domain.search.model.AreaFromFilter
import ru.bravilor.domain.search.model.AreaKitchenFromFilter
import ru.bravilor.domain.search.model.AreaKitchenToFilter
import ru.bravilor.domain.search.model.AreaToFilter
import ru.bravilor.domain.search.model.BalconyFilter
import ru.bravilor.domain.search.model.BathroomFilter
import ru.bravilor.domain.search.model.CitiesFilter
import ru.bravilor.domain.search.model.CompleteFilter
import ru.bravilor.domain.search.model.ConcessionFilter
import ru.bravilor.domain.search.model.DecorationFilter
import ru.bravilor.domain.search.model.EliteFilter
import ru.bravilor.domain.search.model.FilterType
import ru.bravilor.domain.search.model.Filters
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.FloorFilter
import ru.bravilor.domain.search.model.FloorFromFilter
import ru.bravilor.domain.search.model.FloorToFilter
import ru.bravilor.domain.search.model.HeightFromFilter
import ru.bravilor.domain.search.model.HeightToFilter
import ru.bravilor.domain.search.model.MortgageFirstPayFilter
import ru.bravilor.domain.search.model.MortgagePerMonthFilter
import ru.bravilor.domain.search.model.ParkingFilter
import ru.bravilor.domain.search.model.PlaceFilter
import ru.bravilor.domain.search.model.PriceFromFilter
import ru.bravilor.domain.search.model.PriceToFilter
import ru.bravilor.domain.search.model.RoomsFilter
import ru.bravilor.domain.search.model.SearchFilters
import ru.bravilor.domain.search.model.StoreroomFilter
import ru.bravilor.domain.search.model.ToSubwaysFilter
import ru.bravilor.domain.search.model.UniqueFilter

/**
 * Implements FiltersLocalMapper with five overrides, three for picked values and two for
 * definitions, plus private helpers for one block of definitions and for the FilterType enums.
 */
class FiltersLocalMapperImpl : FiltersLocalMapper {

    /**
     * Rebuilds picked values from a stored record, and returns null when given null. The entity's
     * time and searchType are never read here, so a record saved as FLATS and one saved as
     * COMMERCIAL give the same kind of FiltersValues. Lists and single choices that are null in
     * the entity stay null; they are not replaced by empty lists as in the definitions mapping.
     */
    override fun mapSavedFiltersToDomain(filters: FiltersValuesEntity?): FiltersValues? {
        if (filters == null) {
            return null
        }
        // run makes the entity the receiver, so bare names below such as place, rooms and
        // priceFrom are the entity's own properties.
        val filtersTodomain = filters.run {
            // Most arguments are positional, so their order must match the FiltersValues
            // constructor. Swapping two of the same type, such as priceFrom and priceTo, would
            // still compile and quietly exchange them. concession is named but sits in its own
            // slot, which is what lets elite, parking and storeroom follow it positionally.
            FiltersValues(
                place?.map { place ->
                    PlaceFilter.PlaceVariant(
                        type = place.type.let {
                            // This when has no else branch and no null branch, so it compiles only
                            // while it lists every PlaceVariantTypeEmbedded constant. Adding a
                            // constant to that enum forces a new branch here instead of falling
                            // through silently.
                            when (it) {
                                // Each stored place type maps to the domain constant of the same
                                // name, so SUBWAY stays SUBWAY and UNKNOWN stays UNKNOWN through a
                                // round trip.
                                PlaceVariantEmbedded.PlaceVariantTypeEmbedded.SUBWAY ->
                                    PlaceFilter.PlaceVariant.PlaceVariantType.SUBWAY
                                PlaceVariantEmbedded.PlaceVariantTypeEmbedded.REGION ->
                                    PlaceFilter.PlaceVariant.PlaceVariantType.REGION
                                PlaceVariantEmbedded.PlaceVariantTypeEmbedded.OBJECT ->
                                    PlaceFilter.PlaceVariant.PlaceVariantType.OBJECT
                                PlaceVariantEmbedded.PlaceVariantTypeEmbedded.UNKNOWN ->
                                    PlaceFilter.PlaceVariant.PlaceVariantType.UNKNOWN
                            }
                        },
                        title = place.title,
                        subtitle = place.subtitle,
                        color = place.color,
                        value = place.value
                    )
                },
                rooms,
                priceFrom,
                priceTo,
                mortgageFirstPay,
                mortgagePerMonth,
                areaFrom,
                areaTo,
                complete?.let {
                    // complete holds one chosen variant, not a list; it gets its title and value
                    // back as a CompleteVariant, and null stays null.
                    CompleteFilter.CompleteVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                toSubways?.let {
                    // The stored subway choice becomes a SubwayVariant directly, without the
                    // ToSubwaysVariants group it sits in within the definitions model.
                    ToSubwaysFilter.ToSubwaysVariants.SubwayVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                cities,
                apartment?.let {
                    // apartment is one chosen variant as well, rebuilt from its title and value.
                    ApartmentFilter.ApartmentVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                floorFrom,
                floorTo,
                floor?.map {
                    // floor is a list of chosen variants; map keeps their order and any
                    // duplicates, and a null list stays null.
                    FloorFilter.FloorVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                areaKitchenFrom,
                areaKitchenTo,
                heightFrom,
                heightTo,
                bathroom?.map {
                    // Bathroom choices are rebuilt one for one from title and value, in stored
                    // order.
                    BathroomFilter.BathroomVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                decoration?.map {
                    // Decoration choices are rebuilt the same way, as a list that may be null.
                    DecorationFilter.DecorationVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                balcony?.map {
                    // Balcony choices keep only title and value; the BalconyValue entries of the
                    // definitions have no counterpart here.
                    BalconyFilter.BalconyVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                unique?.map {
                    // Unique choices are mapped element by element, like the other list fields.
                    UniqueFilter.UniqueVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                concession = concession?.let {
                    // concession is a single choice rebuilt from title and value; null stays null.
                    ConcessionFilter.ConcessionVariant(
                        title = it.title,
                        value = it.value
                    )
                },
                elite,
                parking,
                storeroom
            )
        }
        // The built object is returned as is, with no check that the values fall within the ranges
        // of any definition.
        return filtersTodomain
    }

    /**
     * Stores both definition sets as one record and returns null for null input. number comes from
     * the wall clock in milliseconds, so it records when the write happened, and two saves in the
     * same millisecond get equal numbers.
     */
    override fun mapFiltersToEntity(filters: SearchFilters?): FiltersResultEntity? {
        // A null SearchFilters gives no entity at all, rather than an entity with empty blocks.
        if (filters == null) return null
        // filters.flats and filters.commercials have type Filters, so Kotlin resolves these calls
        // to the private Filters overload below, not to this override.
        return FiltersResultEntity(
            number = System.currentTimeMillis(),
            flats = mapFiltersToEntity(filters.flats),
            commercials = mapFiltersToEntity(filters.commercials)
        )
    }

    /**
     * Maps one block of definitions from storage to the domain. A null FiltersEmbedded still gives
     * a Filters object, with every field null, because each field is read through filters?. first.
     * Inside a present block, missing strings become "", lists become empty, numbers become 0 or
     * 0.0, and elite, parking and storeroom values become false. The domain objects therefore
     * carry no nulls below the block level.
     */
    private fun mapFiltersToDomain(filters: FiltersEmbedded?): Filters {
        return Filters(
            place = filters?.place?.let { place ->
                PlaceFilter(
                    type = place.type.toDomain(),
                    title = place.title ?: "",
                    variants = place.variants?.map {
                        // A null variants list becomes an empty list, and each variant's missing
                        // title, subtitle, color or value becomes "".
                        PlaceFilter.PlaceVariant(
                            type = when (it.type) {
                                // Unlike the exhaustive when in mapSavedFiltersToDomain, here an
                                // else branch catches UNKNOWN and anything not listed, so
                                // unexpected stored data still maps to UNKNOWN instead of failing
                                // to compile when the enum grows.
                                PlaceFilterEmbedded.PlaceVariantEmbedded.PlaceVariantTypeEmbedded.SUBWAY ->
                                    PlaceFilter.PlaceVariant.PlaceVariantType.SUBWAY
                                PlaceFilterEmbedded.PlaceVariantEmbedded.PlaceVariantTypeEmbedded.OBJECT ->
                                    PlaceFilter.PlaceVariant.PlaceVariantType.OBJECT
                                PlaceFilterEmbedded.PlaceVariantEmbedded.PlaceVariantTypeEmbedded.REGION ->
                                    PlaceFilter.PlaceVariant.PlaceVariantType.REGION
                                else ->
                                    PlaceFilter.PlaceVariant.PlaceVariantType.UNKNOWN
                            },
                            title = it.title ?: "",
                            subtitle = it.subtitle ?: "",
                            color = it.color ?: "",
                            value = it.value ?: ""
                        )
                    } ?: emptyList(),
                    value = place.value ?: emptyList()
                )
            },
            rooms = filters?.rooms?.let { rooms ->
                RoomsFilter(
                    type = rooms.type.toDomain(),
                    title = rooms.title ?: "",
                    variants = rooms.variants?.map {
                        // A rooms variant's value defaults to "", while rooms.value itself
                        // defaults to an empty list, because the selection is a list of values.
                        RoomsFilter.RoomsVariant(
                            title = it.title ?: "",
                            value = it.value ?: ""
                        )
                    } ?: emptyList(),
                    value = rooms.value ?: emptyList()
                )
            },
            priceFrom = filters?.priceFrom?.let { priceFrom ->
                PriceFromFilter(
                    type = priceFrom.type.toDomain(),
                    title = priceFrom.title ?: "",
                    min = priceFrom.min ?: 0,
                    value = priceFrom.value ?: 0
                )
            },
            priceTo = filters?.priceTo?.let { priceTo ->
                PriceToFilter(
                    type = priceTo.type.toDomain(),
                    title = priceTo.title ?: "",
                    max = priceTo.max ?: 0,
                    value = priceTo.value ?: 0
                )
            },
            mortgageFirstPay = filters?.mortgageFirstPay?.let { mortgageFirstPay ->
                MortgageFirstPayFilter(
                    type = mortgageFirstPay.type.toDomain(),
                    title = mortgageFirstPay.title ?: "",
                    min = mortgageFirstPay.min ?: 0,
                    value = mortgageFirstPay.value ?: 0
                )
            },
            mortgagePerMonth = filters?.mortgagePerMonth?.let { mortgagePerMonth ->
                MortgagePerMonthFilter(
                    type = mortgagePerMonth.type.toDomain(),
                    title = mortgagePerMonth.title ?: "",
                    max = mortgagePerMonth.max ?: 0,
                    value = mortgagePerMonth.value ?: 0
                )
            },
            areaFrom = filters?.areaFrom?.let { areaFrom ->
                AreaFromFilter(
                    type = areaFrom.type.toDomain(),
                    title = areaFrom.title ?: "",
                    min = areaFrom.min ?: 0.0,
                    value = areaFrom.value ?: 0.0
                )
            },
            areaTo = filters?.areaTo?.let { areaTo ->
                AreaToFilter(
                    type = areaTo.type.toDomain(),
                    title = areaTo.title ?: "",
                    max = areaTo.max ?: 0.0,
                    value = areaTo.value ?: 0.0
                )
            },
            complete = filters?.complete?.let { complete ->
                CompleteFilter(
                    type = complete.type.toDomain(),
                    title = complete.title ?: "",
                    variants = complete.variants?.map {
                        // complete.value is a single string that defaults to "", unlike rooms,
                        // where the selection is a list.
                        CompleteFilter.CompleteVariant(
                            title = it.title ?: "",
                            value = it.value ?: ""
                        )
                    } ?: emptyList(),
                    value = complete.value ?: ""
                )
            },
            toSubways = filters?.toSubways?.let { toSubways ->
                ToSubwaysFilter(
                    type = toSubways.type.toDomain(),
                    title = toSubways.title ?: "",
                    variants = toSubways.variants?.map { variant ->
                        ToSubwaysFilter.ToSubwaysVariants(
                            title = variant.title ?: "",
                            variants = variant.variants?.map {
                                // toSubways has two levels: groups, each holding its own list of
                                // subway variants. Both levels default to an empty list, so a
                                // stored group with null variants stays in the result as a group
                                // with no subways.
                                ToSubwaysFilter.ToSubwaysVariants.SubwayVariant(
                                    title = it.title ?: "",
                                    value = it.value ?: ""
                                )
                            } ?: emptyList()
                        )
                    } ?: emptyList(),
                    value = toSubways.value ?: ""
                )
            },
            cities = filters?.cities?.let { cities ->
                CitiesFilter(
                    type = cities.type.toDomain(),
                    title = cities.title ?: "",
                    variants = cities.variants ?: emptyList(),
                    value = cities.value ?: emptyList()
                )
            },
            apartment = filters?.apartment?.let { apartment ->
                ApartmentFilter(
                    type = apartment.type.toDomain(),
                    title = apartment.title ?: "",
                    variants = apartment.variants?.map {
                        // Apartment variant values are numeric and default to 0. apartment.value
                        // also defaults to 0, so after mapping a stored zero looks the same as a
                        // missing value.
                        ApartmentFilter.ApartmentVariant(
                            title = it.title ?: "",
                            value = it.value ?: 0,
                        )
                    } ?: emptyList(),
                    value = apartment.value ?: 0
                )
            },
            floorFrom = filters?.floorFrom?.let { floorFrom ->
                FloorFromFilter(
                    type = floorFrom.type.toDomain(),
                    title = floorFrom.title ?: "",
                    min = floorFrom.min ?: 0,
                    value = floorFrom.value ?: 0
                )
            },
            floorTo = filters?.floorTo?.let { floorTo ->
                FloorToFilter(
                    type = floorTo.type.toDomain(),
                    title = floorTo.title ?: "",
                    max = floorTo.max ?: 0,
                    value = floorTo.value ?: 0
                )
            },
            floor = filters?.floor?.let { floor ->
                FloorFilter(
                    type = floor.type.toDomain(),
                    title = floor.title ?: "",
                    variants = floor.variants?.map {
                        // Floor variants carry numeric values that default to 0, and floor.value
                        // is a list that defaults to empty.
                        FloorFilter.FloorVariant(
                            title = it.title ?: "",
                            value = it.value ?: 0
                        )
                    } ?: emptyList(),
                    value = floor.value ?: emptyList()
                )
            },
            areaKitchenFrom = filters?.areaKitchenFrom?.let { areaKitchenFrom ->
                AreaKitchenFromFilter(
                    type = areaKitchenFrom.type.toDomain(),
                    title = areaKitchenFrom.title ?: "",
                    min = areaKitchenFrom.min ?: 0.0,
                    value = areaKitchenFrom.value ?: 0.0
                )
            },
            areaKitchenTo = filters?.areaKitchenTo?.let { areaKitchenTo ->
                AreaKitchenToFilter(
                    type = areaKitchenTo.type.toDomain(),
                    title = areaKitchenTo.title ?: "",
                    max = areaKitchenTo.max ?: 0.0,
                    value = areaKitchenTo.value ?: 0.0
                )
            },
            heightFrom = filters?.heightFrom?.let { heightFrom ->
                HeightFromFilter(
                    type = heightFrom.type.toDomain(),
                    title = heightFrom.title ?: "",
                    min = heightFrom.min ?: 0,
                    value = heightFrom.value ?: 0
                )
            },
            heightTo = filters?.heightTo?.let { heightTo ->
                HeightToFilter(
                    type = heightTo.type.toDomain(),
                    title = heightTo.title ?: "",
                    max = heightTo.max ?: 0.0,
                    value = heightTo.value ?: 0.0
                )
            },
            bathroom = filters?.bathroom?.let { bathroom ->
                BathroomFilter(
                    type = bathroom.type.toDomain(),
                    title = bathroom.title ?: "",
                    variants = bathroom.variants?.map {
                        // Bathroom variants hold string values, while bathroom.value is a separate
                        // list of BathroomValue entries built just below.
                        BathroomFilter.BathroomVariant(
                            title = it.title ?: "",
                            value = it.value ?: ""
                        )
                    } ?: emptyList(),
                    value = bathroom.value?.map {
                        // Each BathroomValue keeps its type and example, which default to "" and 0
                        // when missing.
                        BathroomFilter.BathroomValue(
                            type = it.type ?: "",
                            example = it.example ?: 0
                        )
                    } ?: emptyList()
                )
            },
            decoration = filters?.decoration?.let { decoration ->
                DecorationFilter(
                    type = decoration.type.toDomain(),
                    title = decoration.title ?: "",
                    variants = decoration.variants?.map {
                        // Decoration variants use numeric values that default to 0, and the
                        // selection list defaults to empty.
                        DecorationFilter.DecorationVariant(
                            title = it.title ?: "",
                            value = it.value ?: 0
                        )
                    } ?: emptyList(),
                    value = decoration.value ?: emptyList()
                )
            },
            balcony = filters?.balcony?.let { balcony ->
                BalconyFilter(
                    type = balcony.type.toDomain(),
                    title = balcony.title ?: "",
                    variants = balcony.variants?.map {
                        // Balcony has the same layout as bathroom: string variants and a separate
                        // list of value entries.
                        BalconyFilter.BalconyVariant(
                            title = it.title ?: "",
                            value = it.value ?: ""
                        )
                    } ?: emptyList(),
                    value = balcony.value?.map {
                        // Each BalconyValue defaults its type to "" and its example to 0.
                        BalconyFilter.BalconyValue(
                            type = it.type ?: "",
                            example = it.example ?: 0
                        )
                    } ?: emptyList()
                )
            },
            unique = filters?.unique?.let { unique ->
                UniqueFilter(
                    type = unique.type.toDomain(),
                    title = unique.title ?: "",
                    variants = unique.variants?.map {
                        // Unique variants default their numeric value to 0, and the selection list
                        // defaults to empty.
                        UniqueFilter.UniqueVariant(
                            title = it.title ?: "",
                            value = it.value ?: 0
                        )
                    } ?: emptyList(),
                    value = unique.value ?: emptyList()
                )
            },
            concession = filters?.concession?.let { concession ->
                ConcessionFilter(
                    type = concession.type.toDomain(),
                    title = concession.title ?: "",
                    variants = concession.variants?.map {
                        // Concession variants are numeric, and concession.value is a single number
                        // that defaults to 0. The three flag blocks after it default their value
                        // to false.
                        ConcessionFilter.ConcessionVariant(
                            title = it.title ?: "",
                            value = it.value ?: 0
                        )
                    } ?: emptyList(),
                    value = concession.value ?: 0
                )
            },
            elite = filters?.elite?.let { elite ->
                EliteFilter(
                    type = elite.type.toDomain(),
                    title = elite.title ?: "",
                    variants = elite.variants ?: emptyList(),
                    value = elite.value ?: false
                )
            },
            parking = filters?.parking?.let { parking ->
                ParkingFilter(
                    type = parking.type.toDomain(),
                    title = parking.title ?: "",
                    variants = parking.variants ?: emptyList(),
                    value = parking.value ?: false
                )
            },
            storeroom = filters?.storeroom?.let { storeroom ->
                StoreroomFilter(
                    type = storeroom.type.toDomain(),
                    title = storeroom.title ?: "",
                    variants = storeroom.variants ?: emptyList(),
                    value = storeroom.value ?: false
                )
            }
        )
    }

    /**
     * Writes one block of definitions to storage. Domain fields below the block level are not
     * nullable, so they are copied with no defaults. Only absent blocks stay null, and the
     * returned FiltersEmbedded itself is never null.
     */
    private fun mapFiltersToEntity(filters: Filters): FiltersEmbedded {
        // Blocks appear in the same order as in mapFiltersToDomain. A field added to both models
        // is stored only if it gets an entry here and is read back only if it gets one there.
        return FiltersEmbedded(
            place = filters.place?.let { place ->
                PlaceFilterEmbedded(
                    type = place.type.toLocal(),
                    title = place.title,
                    variants = place.variants.map {
                        // Each place variant is copied field for field, with only its type
                        // converted to the embedded enum.
                        PlaceFilterEmbedded.PlaceVariantEmbedded(
                            type = when (it.type) {
                                // SUBWAY, REGION and OBJECT map to the embedded constants of the
                                // same name.
                                PlaceFilter.PlaceVariant.PlaceVariantType.SUBWAY ->
                                    PlaceFilterEmbedded.PlaceVariantEmbedded.PlaceVariantTypeEmbedded.SUBWAY
                                PlaceFilter.PlaceVariant.PlaceVariantType.REGION ->
                                    PlaceFilterEmbedded.PlaceVariantEmbedded.PlaceVariantTypeEmbedded.REGION
                                // The else branch sends UNKNOWN, and any constant added later, to
                                // the embedded UNKNOWN, so UNKNOWN survives a write followed by a
                                // read.
                                PlaceFilter.PlaceVariant.PlaceVariantType.OBJECT ->
                                    PlaceFilterEmbedded.PlaceVariantEmbedded.PlaceVariantTypeEmbedded.OBJECT
                                else ->
                                    PlaceFilterEmbedded.PlaceVariantEmbedded.PlaceVariantTypeEmbedded.UNKNOWN
                            },
                            title = it.title,
                            subtitle = it.subtitle,
                            color = it.color,
                            value = it.value
                        )
                    },
                    value = place.value
                )
            },
            rooms = filters.rooms?.let { rooms ->
                RoomsFilterEmbedded(
                    type = rooms.type.toLocal(),
                    title = rooms.title,
                    variants = rooms.variants.map {
                        // Rooms variants are copied as title and value pairs; rooms.value is
                        // copied as the same list.
                        RoomsFilterEmbedded.RoomsVariantEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = rooms.value
                )
            },
            priceFrom = filters.priceFrom?.let { priceFrom ->
                PriceFromFilterEmbedded(
                    type = priceFrom.type.toLocal(),
                    title = priceFrom.title,
                    min = priceFrom.min,
                    value = priceFrom.value
                )
            },
            priceTo = filters.priceTo?.let { priceTo ->
                PriceToFilterEmbedded(
                    type = priceTo.type.toLocal(),
                    title = priceTo.title,
                    max = priceTo.max,
                    value = priceTo.value
                )
            },
            mortgageFirstPay = filters.mortgageFirstPay?.let { mortgageFirstPay ->
                MortgageFirstPayFilterEmbedded(
                    type = mortgageFirstPay.type.toLocal(),
                    title = mortgageFirstPay.title,
                    min = mortgageFirstPay.min,
                    value = mortgageFirstPay.value
                )
            },
            mortgagePerMonth = filters.mortgagePerMonth?.let { mortgagePerMonth ->
                MortgagePerMonthFilterEmbedded(
                    type = mortgagePerMonth.type.toLocal(),
                    title = mortgagePerMonth.title,
                    max = mortgagePerMonth.max,
                    value = mortgagePerMonth.value
                )
            },
            areaFrom = filters.areaFrom?.let { areaFrom ->
                AreaFromFilterEmbedded(
                    type = areaFrom.type.toLocal(),
                    title = areaFrom.title,
                    min = areaFrom.min,
                    value = areaFrom.value
                )
            },
            areaTo = filters.areaTo?.let { areaTo ->
                AreaToFilterEmbedded(
                    type = areaTo.type.toLocal(),
                    title = areaTo.title,
                    max = areaTo.max,
                    value = areaTo.value
                )
            },
            complete = filters.complete?.let { complete ->
                CompleteFilterEmbedded(
                    type = complete.type.toLocal(),
                    title = complete.title,
                    variants = complete.variants.map {
                        // The embedded class is named CompleteVariantsEmbedded, with a plural,
                        // unlike the other variant classes.
                        CompleteFilterEmbedded.CompleteVariantsEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = complete.value
                )
            },
            toSubways = filters.toSubways?.let { toSubways ->
                ToSubwaysFilterEmbedded(
                    type = toSubways.type.toLocal(),
                    title = toSubways.title,
                    variants = toSubways.variants.map { variants ->
                        ToSubwaysFilterEmbedded.ToSubwaysVariantsEmbedded(
                            title = variants.title,
                            variants = variants.variants.map {
                                // Subway variants are rebuilt inside their own group, which keeps
                                // the two-level structure the reading side expects.
                                ToSubwaysFilterEmbedded.ToSubwaysVariantsEmbedded.SubwayVariantEmbedded(
                                    title = it.title,
                                    value = it.value
                                )
                            }
                        )
                    },
                    value = toSubways.value
                )
            },
            cities = filters.cities?.let { cities ->
                CitiesFilterEmbedded(
                    type = cities.type.toLocal(),
                    title = cities.title,
                    variants = cities.variants,
                    value = cities.value
                )
            },
            apartment = filters.apartment?.let { apartment ->
                ApartmentFilterEmbedded(
                    type = apartment.type.toLocal(),
                    title = apartment.title,
                    variants = apartment.variants.map {
                        // Apartment variants keep their numeric values unchanged.
                        ApartmentFilterEmbedded.ApartmentVariantEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = apartment.value
                )
            },
            floorFrom = filters.floorFrom?.let { floorFrom ->
                FloorFromFilterEmbedded(
                    type = floorFrom.type.toLocal(),
                    title = floorFrom.title,
                    min = floorFrom.min,
                    value = floorFrom.value
                )
            },
            floorTo = filters.floorTo?.let { floorTo ->
                FloorToFilterEmbedded(
                    type = floorTo.type.toLocal(),
                    title = floorTo.title,
                    max = floorTo.max,
                    value = floorTo.value
                )
            },
            floor = filters.floor?.let { floor ->
                FloorFilterEmbedded(
                    type = floor.type.toLocal(),
                    title = floor.title,
                    variants = floor.variants.map {
                        // Floor variants are copied in order, with title and value unchanged.
                        FloorFilterEmbedded.FloorVariantEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = floor.value
                )
            },
            areaKitchenFrom = filters.areaKitchenFrom?.let { areaKitchenFrom ->
                AreaKitchenFromFilterEmbedded(
                    type = areaKitchenFrom.type.toLocal(),
                    title = areaKitchenFrom.title,
                    min = areaKitchenFrom.min,
                    value = areaKitchenFrom.value
                )
            },
            areaKitchenTo = filters.areaKitchenTo?.let { areaKitchenTo ->
                AreaKitchenToFilterEmbedded(
                    type = areaKitchenTo.type.toLocal(),
                    title = areaKitchenTo.title,
                    max = areaKitchenTo.max,
                    value = areaKitchenTo.value
                )
            },
            heightFrom = filters.heightFrom?.let { heightFrom ->
                HeightFromFilterEmbedded(
                    type = heightFrom.type.toLocal(),
                    title = heightFrom.title,
                    min = heightFrom.min,
                    value = heightFrom.value
                )
            },
            heightTo = filters.heightTo?.let { heightTo ->
                HeightToFilterEmbedded(
                    type = heightTo.type.toLocal(),
                    title = heightTo.title,
                    max = heightTo.max,
                    value = heightTo.value
                )
            },
            bathroom = filters.bathroom?.let { bathroom ->
                BathroomFilterEmbedded(
                    type = bathroom.type.toLocal(),
                    title = bathroom.title,
                    variants = bathroom.variants.map {
                        // Bathroom variants and bathroom values are stored as two separate lists,
                        // mirroring the two lists built when reading.
                        BathroomFilterEmbedded.BathroomVariantEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = bathroom.value.map {
                        // Each value entry keeps its type and example exactly as in the domain.
                        BathroomFilterEmbedded.BathroomValueEmbedded(
                            type = it.type,
                            example = it.example
                        )
                    }
                )
            },
            decoration = filters.decoration?.let { decoration ->
                DecorationFilterEmbedded(
                    type = decoration.type.toLocal(),
                    title = decoration.title,
                    variants = decoration.variants.map {
                        // Decoration variants are copied as is; the selection list is passed
                        // through unchanged.
                        DecorationFilterEmbedded.DecorationVariantEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = decoration.value
                )
            },
            balcony = filters.balcony?.let { balcony ->
                BalconyFilterEmbedded(
                    type = balcony.type.toLocal(),
                    title = balcony.title,
                    variants = balcony.variants.map {
                        // Balcony variants are written the same way as bathroom variants.
                        BalconyFilterEmbedded.BalconyVariantEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = balcony.value.map {
                        // Balcony value entries keep their type and example.
                        BalconyFilterEmbedded.BalconyValueEmbedded(
                            type = it.type,
                            example = it.example
                        )
                    }
                )
            },
            unique = filters.unique?.let { unique ->
                UniqueFilterEmbedded(
                    type = unique.type.toLocal(),
                    title = unique.title,
                    variants = unique.variants.map {
                        // Unique variants are copied as title and value pairs.
                        UniqueFilterEmbedded.UniqueVariantEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = unique.value
                )
            },
            concession = filters.concession?.let { concession ->
                ConcessionFilterEmbedded(
                    type = concession.type.toLocal(),
                    title = concession.title,
                    variants = concession.variants.map {
                        // Concession variants are copied, and the single selected number is passed
                        // through.
                        ConcessionFilterEmbedded.ConcessionVariantEmbedded(
                            title = it.title,
                            value = it.value
                        )
                    },
                    value = concession.value
                )
            },
            elite = filters.elite?.let { elite ->
                EliteFilterEmbedded(
                    type = elite.type.toLocal(),
                    title = elite.title,
                    variants = elite.variants,
                    value = elite.value
                )
            },
            parking = filters.parking?.let { parking ->
                ParkingFilterEmbedded(
                    type = parking.type.toLocal(),
                    title = parking.title,
                    variants = parking.variants,
                    value = parking.value
                )
            },
            storeroom = filters.storeroom?.let { storeroom ->
                StoreroomFilterEmbedded(
                    type = storeroom.type.toLocal(),
                    title = storeroom.title,
                    variants = storeroom.variants,
                    value = storeroom.value
                )
            }
        )
    }

    /**
     * Reads a stored definitions record back into SearchFilters, and returns null for null input.
     * The record's number stamp is not carried into the domain.
     */
    override fun mapFiltersToDomain(filters: FiltersResultEntity?): SearchFilters? {
        return if(filters == null) {
            null
        } else {
            // Each side goes through the private FiltersEmbedded overload, which always returns a
            // Filters, so flats and commercials are never null here.
            SearchFilters(
                flats = mapFiltersToDomain(filters.flats),
                commercials = mapFiltersToDomain(filters.commercials)
            )
        }
    }

    /**
     * Stores picked values tagged as FLATS; apart from the tag, it matches the commercial variant
     * below.
     */
    override fun mapSavedFlatFiltersToEntity(filters: FiltersValues): FiltersValuesEntity {
        return getFiltersEntityForType(filters, FiltersValuesEntity.SearchTypeEmbedded.FLATS)
    }

    /**
     * Stores picked values tagged as COMMERCIAL, using the same conversion as the flat variant.
     */
    override fun mapSavedCommercialFiltersToEntity(filters: FiltersValues): FiltersValuesEntity {
        return getFiltersEntityForType(filters, FiltersValuesEntity.SearchTypeEmbedded.COMMERCIAL)
    }

    /**
     * Shared by both save methods. It stamps time with the current milliseconds and takes
     * searchType from the caller. A round trip through mapSavedFiltersToDomain and back keeps
     * every field except these two, which get new values.
     */
    private fun getFiltersEntityForType(
        filters: FiltersValues,
        type: FiltersValuesEntity.SearchTypeEmbedded
    ): FiltersValuesEntity {
        return filters.run {
            // Named arguments are used here, unlike the positional call in
            // mapSavedFiltersToDomain, so this side does not depend on constructor order.
            FiltersValuesEntity(
                time = System.currentTimeMillis(),
                searchType = type,
                place = place?.map {
                    // Each place choice is copied with its title, subtitle, color and value
                    // unchanged.
                    PlaceVariantEmbedded(
                        type = it.type.let {
                            // No else branch here, so a constant added to the domain
                            // PlaceVariantType makes this when non-exhaustive and the code stops
                            // compiling until it is handled.
                            when (it) {
                                // Each domain place type maps to the embedded constant of the same
                                // name, mirroring the reading side.
                                PlaceFilter.PlaceVariant.PlaceVariantType.SUBWAY ->
                                    PlaceVariantEmbedded.PlaceVariantTypeEmbedded.SUBWAY
                                PlaceFilter.PlaceVariant.PlaceVariantType.REGION ->
                                    PlaceVariantEmbedded.PlaceVariantTypeEmbedded.REGION
                                PlaceFilter.PlaceVariant.PlaceVariantType.OBJECT ->
                                    PlaceVariantEmbedded.PlaceVariantTypeEmbedded.OBJECT
                                PlaceFilter.PlaceVariant.PlaceVariantType.UNKNOWN ->
                                    PlaceVariantEmbedded.PlaceVariantTypeEmbedded.UNKNOWN
                            }
                        },
                        title = it.title,
                        subtitle = it.subtitle,
                        color = it.color,
                        value = it.value
                    )
                },
                rooms = rooms,
                priceFrom = priceFrom,
                priceTo = priceTo,
                mortgageFirstPay = mortgageFirstPay,
                mortgagePerMonth = mortgagePerMonth,
                areaFrom = areaFrom,
                areaTo = areaTo,
                complete = complete?.let {
                    // A single complete choice becomes one CompleteVariantEmbedded, and null stays
                    // null.
                    CompleteVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                toSubways = toSubways?.let {
                    // The subway choice is stored on its own, without a group, matching how
                    // mapSavedFiltersToDomain reads it back.
                    SubwayVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                cities = cities,
                apartment = apartment?.let {
                    // A single apartment choice is kept as title and value.
                    ApartmentVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                floorFrom = floorFrom,
                floorTo = floorTo,
                floor = floor?.map {
                    // Floor choices are mapped in order; a null list stays null.
                    FloorVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                areaKitchenFrom = areaKitchenFrom,
                areaKitchenTo = areaKitchenTo,
                heightFrom = heightFrom,
                heightTo = heightTo,
                bathroom = bathroom?.map {
                    // Bathroom choices are stored as title and value pairs.
                    BathroomVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                decoration = decoration?.map {
                    // Decoration choices are stored in the same form.
                    DecorationVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                balcony = balcony?.map {
                    // Balcony choices are stored as title and value only.
                    BalconyVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                unique = unique?.map {
                    // Unique choices are stored element by element.
                    UniqueVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                concession = concession?.let {
                    // A single concession choice becomes one embedded variant, and null stays
                    // null.
                    ConcessionVariantEmbedded(
                        title = it.title,
                        value = it.value
                    )
                },
                elite = elite,
                parking = parking,
                storeroom = storeroom
            )
        }
    }

    /**
     * Converts a stored filter type. Null, UNKNOWN and any constant not listed all fall to else
     * and give FilterType.UNKNOWN. For example, a record with no type reads back as UNKNOWN.
     */
    private fun FilterTypeEmbedded?.toDomain(): FilterType {
        return when(this) {
            FilterTypeEmbedded.FLAT -> FilterType.FLAT
            FilterTypeEmbedded.OBJECT -> FilterType.OBJECT
            FilterTypeEmbedded.SPACE -> FilterType.SPACE
            else -> FilterType.UNKNOWN
        }
    }

    /**
     * Inverse of the reading conversion: null and UNKNOWN both give FilterTypeEmbedded.UNKNOWN, so
     * UNKNOWN round-trips unchanged.
     */
    private fun FilterType?.toLocal(): FilterTypeEmbedded {
        return when(this) {
            FilterType.FLAT -> FilterTypeEmbedded.FLAT
            FilterType.OBJECT -> FilterTypeEmbedded.OBJECT
            FilterType.SPACE -> FilterTypeEmbedded.SPACE
            else -> FilterTypeEmbedded.UNKNOWN
        }
    }

    private fun List<FilterTypeEmbedded>?.toDomain(): List<FilterType> {
        return this?.map { it.toDomain() } ?: emptyList()
    }

    /**
     * List form of the writing conversion. A null list gives an empty list, and elements are
     * converted one by one, in order.
     */
    private fun List<FilterType>?.toLocal(): List<FilterTypeEmbedded> {
        return this?.map { it.toLocal() } ?: emptyList()
    }
}
