package ru.bravilor.domain.search

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.bravilor.domain.search.model.BuildingsSearch
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.FlatsSearch
import ru.bravilor.domain.search.model.MapMarker
import ru.bravilor.domain.search.model.SavedSearch
import ru.bravilor.domain.search.model.SearchFilters

interface SearchRepository {
    suspend fun getFlats(page: Int, sort: String): FlatsSearch

    suspend fun getCommercialsForBuilding(
        buildingId: String,
        page: Int,
        sort: String
    ): FlatsSearch

    /**
     * Defaults of null let callers fetch flats for a building without applying filter values or a
     * search type.
     */
    suspend fun getFlatsForBuilding(
        buildingId: String,
        page: Int,
        sort: String,
        filtersValues: FiltersValues? = null,
        currentSearchType: CurrentSearchType? = null
    ): FlatsSearch

    /**
     * May return null when no filters are available, which GetSearchFiltersUseCase turns into an
     * error.
     */
    suspend fun getFilters(): SearchFilters?

    suspend fun getCachedFilters(): SearchFilters?

    suspend fun getSearchBuildings(page: Int, sort: String): BuildingsSearch

    suspend fun getBuildingsByIds(
        ids: List<Int>,
        page: Int,
        sort: String
    ): BuildingsSearch

    suspend fun getMapSearchMarkers(): List<MapMarker>

    suspend fun getMapMarkersByIds(ids: List<Int>): List<MapMarker>

    fun getCurrentFlatFilters(): StateFlow<FiltersValues>

    /**
     * Saves the current flat filter values, held in the state flow, for later restoration.
     */
    suspend fun saveFlatsFilterValues()

    suspend fun getCachedFilterValues()

    /**
     * Shared flows emit results after count or countCommercial run, so callers collect these
     * instead of getting a return value.
     */
    fun getFlatsCount(): SharedFlow<BuildingResult>

    fun getCurrentSearchType(): StateFlow<CurrentSearchType>

    fun getCurrentCommercialFilters(): StateFlow<FiltersValues>

    suspend fun saveCommercialFilterValues()

    suspend fun count()

    /**
     * Unlike count, this returns its result directly rather than through a flow.
     */
    suspend fun countForBuilding(id: String): BuildingResult

    suspend fun countCommercial()

    suspend fun getSavedSearches(): List<SavedSearch>

    suspend fun saveSearch(title: String): Boolean

    suspend fun deleteSearch(id: String): Boolean

    fun getCommercialsCount(): SharedFlow<BuildingResult>

    suspend fun getSearchDescription(): String

    /**
     * Sort keys passed as the sort argument of the paged search calls.
     */
    companion object {
        const val SORT_POPULARITY = "popularity"

        const val SORT_COMPLETE = "complete"

        const val SORT_AREA = "area"

        const val SORT_NAME = "name"

        const val SORT_PRICE = "price"
    }
}
