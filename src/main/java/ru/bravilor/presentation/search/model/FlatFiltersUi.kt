/*
 * Immutable state of the flat search filter form: a place query, room choices, price, mortgage and
 * area bounds, multi-selection groups and three yes/no flags.
 */
package ru.bravilor.presentation.search.model

import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData

/**
 * Price, mortgage and area bounds are held as String rather than numbers, so parsing and
 * blank-value handling happen outside this class.
 */
data class FlatFiltersUi(
    val placeSearchValue: String,
    val roomsValues: List<RoomVariantUi>,
    val priceFrom: String,
    val priceTo: String,
    val mortgageBasePrice: String,
    val mortgageMonthlyPrice: String,
    val areaFrom: String,
    val areaTo: String,
    val complete: MultiplySelectionFilterData,
    val timeToSubways: MultiplySelectionFilterData,
    val cities: MultiplySelectionFilterData,
    val apartment: MultiplySelectionFilterData,
    val floor: MultiplySelectionFilterData,
    val kitchenArea: MultiplySelectionFilterData,
    val ceilings: MultiplySelectionFilterData,
    val bathroom: MultiplySelectionFilterData,
    val decoration: MultiplySelectionFilterData,
    val balcony: MultiplySelectionFilterData,
    val unique: MultiplySelectionFilterData,
    val concession: MultiplySelectionFilterData,
    val elite: Boolean,
    val parking: Boolean,
    val pantry: Boolean,
)
