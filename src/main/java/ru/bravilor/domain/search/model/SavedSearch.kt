/*
 * Pairs a saved search's id and texts with its search type and filter values.
 */
package ru.bravilor.domain.search.model

import ru.bravilor.domain.search.CurrentSearchType

data class SavedSearch(
    val id: Int,
    val title: String,
    val subtitle: String,
    val type: CurrentSearchType,
    val filters: FiltersValues
)
