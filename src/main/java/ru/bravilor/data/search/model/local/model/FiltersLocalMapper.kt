/*
 * Declares two-way conversion between stored filter entities and domain filter models.
 */
package ru.bravilor.data.search.model.local.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

interface FiltersLocalMapper {
    fun mapFiltersToDomain(filters: FiltersResultEntity?): SearchFilters?

    fun mapFiltersToEntity(filters: SearchFilters?): FiltersResultEntity?

    fun mapSavedFiltersToDomain(filters: FiltersValuesEntity?): FiltersValues?

    fun mapSavedFlatFiltersToEntity(filters: FiltersValues): FiltersValuesEntity

    /**
     * Saved values become entities through a flat or a commercial method, and neither of these
     * takes null input.
     */
    fun mapSavedCommercialFiltersToEntity(filters: FiltersValues): FiltersValuesEntity
}
