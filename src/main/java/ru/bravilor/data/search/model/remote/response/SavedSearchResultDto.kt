package ru.bravilor.data.search.model.remote.response

import b6.c_2
import ru.bravilor.data.search.model.remote.request.FiltersValuesDto

/**
 * All fields default to null, so a saved search with no filters yields filters as null rather than
 * an empty object.
 */
data class SavedSearchResultDto(
    @c_2("id")
    val id: Int? = null,
    @c_2("title")
    val title: String? = null,
    @c_2("subtitle")
    val subtitle: String? = null,
    @c_2("filters")
    val filters: FiltersValuesDto? = null
)
