/*
 * Keeps the current search mode and the flat and commercial filter values in state flows, and
 * turns them through the domain mapper into request objects for the search and saved-search APIs.
 * getCachedFilterValues fills these flows from the DAO and preferences. It has to run before any
 * method that reads the filter flows with !!, because both start as null. The count methods
 * publish their results into count flows and then persist the filters and mode, so the next cached
 * load restores them. Filter definitions fetched remotely are cached in the DAO and read back when
 * saved searches are mapped.
 */
package ru.bravilor.data.search

import kotlinx.coroutines.flow.MutableStateFlow
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.data.search.model.local.FiltersDao
import ru.bravilor.data.search.model.local.model.FiltersLocalMapper
import ru.bravilor.data.search.model.local.model.FiltersValuesEntity
import ru.bravilor.data.search.model.remote.SavedSearchApi
import ru.bravilor.data.search.model.remote.SearchApi
import ru.bravilor.data.search.model.remote.request.SaveSearchRequest
import ru.bravilor.domain.search.BuildingResult
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.BuildingsCount
import ru.bravilor.domain.search.model.BuildingsSearch
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.FlatsSearch
import ru.bravilor.domain.search.model.MapMarker
import ru.bravilor.domain.search.model.SavedSearch
import ru.bravilor.domain.search.model.SearchFilters
import ru.bravilor.domain.search.model.SearchFiltersDomainMapper

class SearchRepositoryImpl(
    private val searchApi: SearchApi,
    private val saveApi: SavedSearchApi,
    private val searchDomainMapper: SearchFiltersDomainMapper,
    private val searchLocalMapper: FiltersLocalMapper,
    private val filtersDao: FiltersDao,
    private val preferencesHelper: SharedPreferencesHelper,
) : SearchRepository {

    /**
     * The ordinal of this value is what gets persisted, so reordering the enum would remap modes
     * that were already stored.
     */
    override val currentSearchType: MutableStateFlow<CurrentSearchType> =
        MutableStateFlow(CurrentSearchType.FLATS)
    /**
     * Stays null until getCachedFilterValues emits. Every read uses !!, so calling a search method
     * earlier throws NullPointerException.
     */
    override val currentFlatFilters: MutableStateFlow<FiltersValues?> =
        MutableStateFlow(null)
    override val currentCommercialFilters: MutableStateFlow<FiltersValues?> =
        MutableStateFlow(null)

    /**
     * Seeded with a Success holding two zero counters and the construction time, so collectors get
     * a value before any request is made.
     */
    override val flatsCount: MutableStateFlow<BuildingResult> = MutableStateFlow(
        BuildingResult.Success(
            BuildingsCount(
                0,
                0,
                System.currentTimeMillis()
            )
        )
    )

    override val commercialsCount: MutableStateFlow<BuildingResult> = MutableStateFlow(
        BuildingResult.Success(
            BuildingsCount(
                0,
                0,
                System.currentTimeMillis()
            )
        )
    )

    /**
     * Always maps the flat filters with FLATS, whatever the current mode is. Any Throwable,
     * including the NullPointerException from unloaded filters or a failure while saving, ends up
     * as an Error in flatsCount.
     */
    override suspend fun count() {
        try {
            val searchFilters = searchDomainMapper.mapToDto(
                currentFlatFilters.value!!,
                CurrentSearchType.FLATS
            )
            val countResponse = searchApi.count(searchFilters)
            val mutableCount = searchDomainMapper.mapCountersToDomain(countResponse?.result)
            flatsCount.emit(BuildingResult.Success(mutableCount))
            // Persisting runs only after the count succeeds. If persisting fails, flatsCount has
            // already received Success and then receives Error.
            saveFlatsFilterValues()
            saveCurrentSearchType()
        } catch (th: Throwable) {
            flatsCount.emit(BuildingResult.Error(th))
        }
    }

    /**
     * Stores the ordinal under KEY_CURRENT_SEARCH; getCachedFilterValues reads it back.
     */
    private fun saveCurrentSearchType() = with(preferencesHelper) {
        putInt(KEY_CURRENT_SEARCH, currentSearchType.value.ordinal)
    }

    /**
     * Mirrors count() for the commercial filters and commercialsCount, with the same order: emit,
     * save values, save mode.
     */
    override suspend fun countCommercial() {
        try {
            val searchFilters = searchDomainMapper.mapToDto(
                currentCommercialFilters.value!!,
                CurrentSearchType.COMMERCIAL
            )
            val countResponse = searchApi.count(searchFilters)
            val mutableCount = searchDomainMapper.mapCountersToDomain(countResponse?.result)
            commercialsCount.emit(BuildingResult.Success(mutableCount))
            saveCommercialFilterValues()
            saveCurrentSearchType()
        } catch (th: Throwable) {
            commercialsCount.emit(BuildingResult.Error(th))
        }
    }

    /**
     * Returns the result instead of emitting it. A non-numeric id makes toInt throw
     * NumberFormatException, which becomes an Error. It saves the flat filters but not the search
     * mode.
     */
    override suspend fun countForBuilding(id: String): BuildingResult {
        return try {
            val searchFilters = searchDomainMapper.mapToDto(
                currentFlatFilters.value!!,
                CurrentSearchType.FLATS,
                listOf(id.toInt())
            )
            val countResponse = searchApi.count(searchFilters)
            val mutableCount = searchDomainMapper.mapCountersToDomain(countResponse?.result)
            saveFlatsFilterValues()
            BuildingResult.Success(mutableCount)
        } catch (th: Throwable) {
            BuildingResult.Error(th)
        }
    }

    /**
     * Yields null when the API response itself is null.
     */
    override suspend fun deleteSearch(id: String): Boolean? {
        return saveApi.deleteSearch(id)?.result
    }

    override suspend fun getBuildingsByIds(ids: List<Int>, page: Int, sort: String): BuildingsSearch? {
        // Empty FiltersValues and a null type mean only the given ids narrow the query, so the
        // current mode and filters have no effect.
        val searchFilters = searchDomainMapper.mapToDto(FiltersValues(), null, ids)
        val searchResponse = searchApi.getSearchBuildings(searchFilters, page, sort)
        return searchDomainMapper.mapBuildingsToDomain(searchResponse?.result)
    }

    /**
     * Restores the mode and both filter sets. When a saved entity is missing or maps to null, an
     * empty FiltersValues is used instead.
     */
    override suspend fun getCachedFilterValues() {
        val cachedFlats =
            filtersDao.getSavedFilter(FiltersValuesEntity.SearchTypeEmbedded.FLATS)
                .let(searchLocalMapper::mapSavedFiltersToDomain) ?: FiltersValues()
        val cachedCommercial =
            filtersDao.getSavedFilter(FiltersValuesEntity.SearchTypeEmbedded.COMMERCIAL)
                .let(searchLocalMapper::mapSavedFiltersToDomain) ?: FiltersValues()
        val stored = with(preferencesHelper) {
            // Defaults to 0 when nothing is stored, which is the FLATS ordinal only if FLATS is
            // declared first.
            getInt(KEY_CURRENT_SEARCH, 0)
        }
        // Only the FLATS and COMMERCIAL ordinals are recognised. A stored PARKING or PANTRY
        // ordinal, or any out-of-range number, is restored as FLATS.
        val storedSearchType = when (stored) {
            CurrentSearchType.FLATS.ordinal -> CurrentSearchType.FLATS
            CurrentSearchType.COMMERCIAL.ordinal -> CurrentSearchType.COMMERCIAL
            else -> CurrentSearchType.FLATS
        }
        // The mode is emitted before the filters, so collectors of currentSearchType run while the
        // filter flows still hold their previous values, which are null on the first load.
        currentSearchType.emit(storedSearchType)
        currentFlatFilters.emit(cachedFlats)
        currentCommercialFilters.emit(cachedCommercial)
    }

    /**
     * Reads only the local cache that getFilters writes. The result may be null if nothing has
     * been cached.
     */
    override suspend fun getCachedFilters(): SearchFilters? {
        val cached = filtersDao.getCachedSearchFilters()
        return searchLocalMapper.mapFiltersToDomain(cached)
    }

    override suspend fun getCommercialsForBuilding(
        buildingId: String,
        page: Int,
        sort: String
    ): FlatsSearch? {
        val searchFilters = searchDomainMapper.mapToDto(
            currentCommercialFilters.value!!,
            CurrentSearchType.COMMERCIAL,
            listOf(buildingId.toInt())
        )
        val searchResponse = searchApi.getFlats(searchFilters, page, sort)
        return searchDomainMapper.mapFlatsToDomain(searchResponse?.result)
    }

    override suspend fun getFilters(): SearchFilters? {
        val filtersResponse = searchApi.getFilters()
        val filters = searchDomainMapper.mapToDomain(filtersResponse?.result)
        // When the entity mapping gives null, the cache is left untouched and the remote filters
        // are still returned.
        return searchLocalMapper.mapFiltersToEntity(filters)?.let {
            // Clearing before inserting keeps a single cached set of filter definitions.
            filtersDao.clearSearchFilters()
            filtersDao.insertSearchFilters(it)
            filters
        } ?: filters
    }

    override suspend fun getFlats(page: Int, sort: String): FlatsSearch? {
        // PARKING and PANTRY ignore the stored filters and send empty values together with their
        // own type. The same selection is repeated in the map, building, description and
        // save-search methods.
        val values = when (currentSearchType.value) {
            CurrentSearchType.FLATS -> currentFlatFilters.value!!
            CurrentSearchType.COMMERCIAL -> currentCommercialFilters.value!!
            CurrentSearchType.PARKING -> FiltersValues()
            CurrentSearchType.PANTRY -> FiltersValues()
        }
        val searchFilters = searchDomainMapper.mapToDto(values, currentSearchType.value)
        val searchResponse = searchApi.getFlats(searchFilters, page, sort)
        return searchDomainMapper.mapFlatsToDomain(searchResponse?.result)
    }

    override suspend fun getFlatsForBuilding(
        buildingId: String,
        page: Int,
        sort: String,
        filtersValues: FiltersValues?,
        currentSearchType: CurrentSearchType?
    ): FlatsSearch? {
        // Explicit filtersValues override the stored ones for FLATS and COMMERCIAL. A null type
        // behaves like FLATS: with both arguments null, currentFlatFilters is used and FLATS is
        // sent.
        val values = when (currentSearchType) {
            CurrentSearchType.FLATS -> filtersValues ?: currentFlatFilters.value!!
            CurrentSearchType.COMMERCIAL -> filtersValues ?: currentCommercialFilters.value!!
            CurrentSearchType.PARKING -> FiltersValues()
            CurrentSearchType.PANTRY -> FiltersValues()
            else -> filtersValues ?: currentFlatFilters.value!!
        }
        val searchFilters = searchDomainMapper.mapToDto(
            values,
            currentSearchType ?: CurrentSearchType.FLATS,
            listOf(buildingId.toInt())
        )
        val searchResponse = searchApi.getFlats(searchFilters, page, sort)
        return searchDomainMapper.mapFlatsToDomain(searchResponse?.result)
    }

    override suspend fun getMapMarkersByIds(ids: List<Int>): List<MapMarker> {
        // Builds the request the same way as getBuildingsByIds: only the ids constrain it.
        val searchFilters = searchDomainMapper.mapToDto(FiltersValues(), null, ids)
        val mapMarkersResponse = searchApi.getMapMarkers(searchFilters)
        return searchDomainMapper.mapMapMarkersToDomain(mapMarkersResponse?.result)
    }

    /**
     * Markers follow the current mode and its filters, using the same value selection as getFlats.
     */
    override suspend fun getMapSearchMarkers(): List<MapMarker> {
        val values = when (currentSearchType.value) {
            CurrentSearchType.FLATS -> currentFlatFilters.value!!
            CurrentSearchType.COMMERCIAL -> currentCommercialFilters.value!!
            CurrentSearchType.PARKING -> FiltersValues()
            CurrentSearchType.PANTRY -> FiltersValues()
        }
        val searchFilters = searchDomainMapper.mapToDto(values, currentSearchType.value)
        val mapMarkersResponse = searchApi.getMapMarkers(searchFilters)
        return searchDomainMapper.mapMapMarkersToDomain(mapMarkersResponse?.result)
    }

    override suspend fun getSavedSearches(): List<SavedSearch> {
        // Any failure of the saved-search request propagates to the caller, because nothing here
        // catches it.
        val searchesResponse = saveApi.getSavedSearches()
        val searches = searchesResponse?.result
        // Saved searches are mapped against the locally cached filter definitions, not freshly
        // fetched ones. If the cache is stale, the mapping sees that state; an empty cache throws.
        val filters = getCachedFilters()
        return searchDomainMapper.mapSavedSearchesToDomain(filters!!, searches)
    }

    override suspend fun getSearchBuildings(page: Int, sort: String): BuildingsSearch? {
        // Like getFlats, but the request goes to the buildings endpoint.
        val values = when (currentSearchType.value) {
            CurrentSearchType.FLATS -> currentFlatFilters.value!!
            CurrentSearchType.COMMERCIAL -> currentCommercialFilters.value!!
            CurrentSearchType.PARKING -> FiltersValues()
            CurrentSearchType.PANTRY -> FiltersValues()
        }
        val searchFilters = searchDomainMapper.mapToDto(values, currentSearchType.value)
        val searchResponse = searchApi.getSearchBuildings(searchFilters, page, sort)
        return searchDomainMapper.mapBuildingsToDomain(searchResponse?.result)
    }

    override suspend fun getSearchDescription(): String {
        val values = when (currentSearchType.value) {
            CurrentSearchType.FLATS -> currentFlatFilters.value!!
            CurrentSearchType.COMMERCIAL -> currentCommercialFilters.value!!
            CurrentSearchType.PARKING -> FiltersValues()
            CurrentSearchType.PANTRY -> FiltersValues()
        }
        val searchFilters = searchDomainMapper.mapToDto(values, currentSearchType.value)
        val subtitleResponse = saveApi.getSearchDescription(searchFilters)
        // Falls back to an empty string when either the response or its subtitle is null.
        return subtitleResponse?.result?.subtitle ?: ""
    }

    override suspend fun saveCommercialFilterValues() {
        // The !! throws if the commercial filters have not been loaded yet.
        val entity = searchLocalMapper.mapSavedCommercialFiltersToEntity(currentCommercialFilters.value!!)
        // Clearing before inserting keeps exactly one saved entity per search type.
        filtersDao.clearSavedFilter(FiltersValuesEntity.SearchTypeEmbedded.COMMERCIAL)
        filtersDao.insertSavedFilters(entity)
    }

    override suspend fun saveFlatsFilterValues() {
        // Same replace pattern as the commercial variant, applied to the FLATS slot.
        val entity = searchLocalMapper.mapSavedFlatFiltersToEntity(currentFlatFilters.value!!)
        filtersDao.clearSavedFilter(FiltersValuesEntity.SearchTypeEmbedded.FLATS)
        filtersDao.insertSavedFilters(entity)
    }

    override suspend fun saveSearch(title: String): Boolean? {
        // Saves whatever the current mode selects. For PARKING and PANTRY that means empty filter
        // values under their type.
        val values = when (currentSearchType.value) {
            CurrentSearchType.FLATS -> currentFlatFilters.value!!
            CurrentSearchType.COMMERCIAL -> currentCommercialFilters.value!!
            CurrentSearchType.PARKING -> FiltersValues()
            CurrentSearchType.PANTRY -> FiltersValues()
        }
        val searchFilters = searchDomainMapper.mapToDto(values, currentSearchType.value)
        val request = SaveSearchRequest(title, searchFilters)
        // Returns the server's result flag, or null when the response is null.
        return saveApi.saveSearch(request)?.result
    }

    companion object {
        /**
         * The preference key shared by saveCurrentSearchType and getCachedFilterValues.
         */
        private const val KEY_CURRENT_SEARCH = "KEY_CURRENT_SEARCH"
    }
}
