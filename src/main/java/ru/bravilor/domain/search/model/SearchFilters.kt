/*
 * Keeps two separate filter sets: one for flats and one for commercials.
 */
package ru.bravilor.domain.search.model

data class SearchFilters(
    val flats: Filters,
    val commercials: Filters
)
