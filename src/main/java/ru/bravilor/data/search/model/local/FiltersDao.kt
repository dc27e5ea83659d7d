/*
 * Room data access for two tables: search_filters holds the cached filter definitions read back as
 * one FiltersResultEntity, and search_saved_filters holds saved filter values that are read,
 * stored and deleted per search type.
 */
package ru.bravilor.data.search.model.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.bravilor.data.search.model.local.model.FiltersResultEntity
import ru.bravilor.data.search.model.local.model.FiltersValuesEntity

@Dao
abstract class FiltersDao {

    /**
     * REPLACE overwrites a row whose primary key matches, so caching again does not fail on
     * conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSearchFilters(filter: FiltersResultEntity)

    @Query("SELECT * FROM search_filters")
    abstract suspend fun getCachedSearchFilters(): FiltersResultEntity?

    @Query("DELETE from search_filters")
    abstract suspend fun clearSearchFilters()

    /**
     * Returns null when nothing is saved for the given search type.
     */
    @Query("SELECT * from search_saved_filters where search_type =:searchType")
    abstract suspend fun getSavedFilter(searchType: FiltersValuesEntity.SearchTypeEmbedded): FiltersValuesEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSavedFilters(savedFilter: FiltersValuesEntity)

    @Query("DELETE from search_saved_filters where search_type =:searchType")
    abstract suspend fun clearSavedFilter(searchType: FiltersValuesEntity.SearchTypeEmbedded)
}
