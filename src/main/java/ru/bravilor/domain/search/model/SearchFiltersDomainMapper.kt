/*
 * Declares the conversions between the remote search DTOs and the domain search models, in both
 * directions.
 */
package ru.bravilor.domain.search.model

import ru.bravilor.data.search.model.remote.request.FiltersValuesDto
import ru.bravilor.data.search.model.remote.response.BuildingsCountResultDto
import ru.bravilor.data.search.model.remote.response.BuildingsSearchDto
import ru.bravilor.data.search.model.remote.response.FiltersResultDto
import ru.bravilor.data.search.model.remote.response.FlatsSearchDto
import ru.bravilor.data.search.model.remote.response.MapMarkerDto
import ru.bravilor.data.search.model.remote.response.SavedSearchResultDto
import ru.bravilor.domain.search.CurrentSearchType

interface SearchFiltersDomainMapper {

    fun mapToDomain(result: FiltersResultDto?): SearchFilters?

    fun mapFlatsToDomain(flats: FlatsSearchDto?): FlatsSearch?

    fun mapBuildingsToDomain(buildings: BuildingsSearchDto?): BuildingsSearch?

    fun mapCountersToDomain(count: BuildingsCountResultDto?): BuildingsCount

    fun mapMapMarkersToDomain(markers: List<MapMarkerDto>?): List<MapMarker>

    /**
     * The reverse direction: this builds a request DTO. Callers may pass a null type, and ids may
     * be omitted because it defaults to null.
     */
    fun mapToDto(filters: FiltersValues, type: CurrentSearchType?, ids: List<Int>? = null): FiltersValuesDto

    /**
     * This needs the already mapped SearchFilters as well as the raw results, so mapToDomain's
     * output must be available first.
     */
    fun mapSavedSearchesToDomain(
        filters: SearchFilters, searches: List<SavedSearchResultDto>?
    ): List<SavedSearch>
}
