package ru.bravilor.data.search.model.remote.request

import b6.c_2

/**
 * Pairs a user-given title with the filters being saved.
 */
data class SaveSearchRequest(
    @c_2("title") val title: String,
    @c_2("filters") val filters: FiltersValuesDto
)
