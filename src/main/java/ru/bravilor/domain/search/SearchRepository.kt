/*
 * Contract for the search data source: paged flat, commercial and building queries, filter
 * definitions, map markers, saved searches, and the shared filter and count state that screens
 * observe. Each piece of shared state is a MutableStateFlow property paired with a default getter
 * that returns the same object typed as a read-only StateFlow or SharedFlow. Several operations
 * take no input and return nothing, so they can only work through that shared state.
 */
package ru.bravilor.domain.search

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.bravilor.domain.search.model.BuildingsSearch
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.FlatsSearch
import ru.bravilor.domain.search.model.MapMarker
import ru.bravilor.domain.search.model.SavedSearch
import ru.bravilor.domain.search.model.SearchFilters

interface SearchRepository {
    suspend fun getFlats(page: Int, sort: String): FlatsSearch?

    suspend fun getCommercialsForBuilding(
        buildingId: String,
        page: Int,
        sort: String
    ): FlatsSearch?

    suspend fun getFlatsForBuilding(
        buildingId: String,
        page: Int,
        sort: String,
        filtersValues: FiltersValues? = null,
        currentSearchType: CurrentSearchType? = null
    ): FlatsSearch?

    suspend fun getFilters(): SearchFilters?

    suspend fun getCachedFilters(): SearchFilters?

    suspend fun getSearchBuildings(page: Int, sort: String): BuildingsSearch?

    suspend fun getBuildingsByIds(
        ids: List<Int>,
        page: Int,
        sort: String
    ): BuildingsSearch?

    suspend fun getMapSearchMarkers(): List<MapMarker>

    suspend fun getMapMarkersByIds(ids: List<Int>): List<MapMarker>

    /**
     * Kept mutable on the interface so it can be written directly; the function below hands out
     * the same object as a read-only view.
     */
    val currentFlatFilters: MutableStateFlow<FiltersValues?>

    /**
     * The property currentFlatFilters already compiles to a JVM getter named
     * getCurrentFlatFilters, so JvmName renames this function to avoid a signature clash. The
     * suppression permits JvmName on an interface member.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("currentFlatFiltersFlow")
    fun getCurrentFlatFilters(): StateFlow<FiltersValues?> = currentFlatFilters

    suspend fun saveFlatsFilterValues()

    suspend fun getCachedFilterValues()

    /**
     * The value is a StateFlow, so new collectors still get the latest BuildingResult replayed
     * even though the getter types it as SharedFlow.
     */
    val flatsCount: MutableStateFlow<BuildingResult>

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("flatsCountFlow")
    fun getFlatsCount(): SharedFlow<BuildingResult> = flatsCount

    val currentSearchType: MutableStateFlow<CurrentSearchType>

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("currentSearchTypeFlow")
    fun getCurrentSearchType(): StateFlow<CurrentSearchType> = currentSearchType

    val currentCommercialFilters: MutableStateFlow<FiltersValues?>

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("currentCommercialFiltersFlow")
    fun getCurrentCommercialFilters(): StateFlow<FiltersValues?> = currentCommercialFilters

    suspend fun saveCommercialFilterValues()

    /**
     * Unlike countForBuilding, count and countCommercial return Unit; flatsCount and
     * commercialsCount are the only BuildingResult holders this interface exposes for them.
     */
    suspend fun count()

    suspend fun countForBuilding(id: String): BuildingResult

    suspend fun countCommercial()

    suspend fun getSavedSearches(): List<SavedSearch>

    /**
     * The nullable Boolean allows three outcomes: true, false or null.
     */
    suspend fun saveSearch(title: String): Boolean?

    suspend fun deleteSearch(id: String): Boolean?

    val commercialsCount: MutableStateFlow<BuildingResult>

    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("commercialsCountFlow")
    fun getCommercialsCount(): SharedFlow<BuildingResult> = commercialsCount

    suspend fun getSearchDescription(): String

    companion object {
        const val SORT_POPULARITY = "popularity"

        const val SORT_COMPLETE = "complete"

        const val SORT_AREA = "area"

        const val SORT_NAME = "name"

        const val SORT_PRICE = "price"
    }
}
