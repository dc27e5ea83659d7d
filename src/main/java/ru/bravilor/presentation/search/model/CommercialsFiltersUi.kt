/*
 * Immutable filter state for a search screen, holding a place search text, price, area and
 * mortgage values as strings, and four multiple-selection filter groups.
 */
package ru.bravilor.presentation.search.model

import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData

/**
 * The numeric-looking fields are Strings, and this class does no parsing or range checks, so that
 * work falls to the code that reads them.
 */
data class CommercialsFiltersUi(
    val placeSearchValue: String,
    val priceFrom: String,
    val priceTo: String,
    val mortgageBasePrice: String,
    val mortgageMonthlyPrice: String,
    val areaFrom: String,
    val areaTo: String,
    val complete: MultiplySelectionFilterData,
    val timeToSubways: MultiplySelectionFilterData,
    val cities: MultiplySelectionFilterData,
    val decoration: MultiplySelectionFilterData
)
