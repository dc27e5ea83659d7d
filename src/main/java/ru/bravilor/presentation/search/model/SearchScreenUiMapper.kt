/*
 * Declares how domain search data becomes UI models for the search screen: the whole-screen model,
 * separate flat and commercial filter models, and a count label.
 */
package ru.bravilor.presentation.search.model

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.BuildingsCount
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters
import ru.bravilor.domain.stories.model.SearchBanner
import ru.bravilor.domain.stories.model.Story

interface SearchScreenUiMapper {

    /**
     * Stories and banners may be null, and flat and commercial values are passed separately.
     */
    fun map(
        stories: List<Story>?,
        filters: SearchFilters,
        banners: List<SearchBanner>?,
        currentFlatFilters: FiltersValues,
        currentCommercialFilters: FiltersValues,
        currentSearchType: CurrentSearchType,
    ): SearchScreenUiModel

    fun mapFlatsFilters(filters: SearchFilters, currentFlatFilters: FiltersValues): FlatFiltersUi

    fun mapCommercialFilters(
        filters: SearchFilters,
        currentCommercialFilters: FiltersValues
    ): CommercialsFiltersUi

    /**
     * Returns the count as display text; nonFlat is passed alongside the count.
     */
    fun mapCount(nonFlat: Boolean, count: BuildingsCount): String
}
