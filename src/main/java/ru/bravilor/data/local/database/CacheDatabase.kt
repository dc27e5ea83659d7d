/*
 * Room database for cached data, exposing a DAO for stored search filters.
 */
package ru.bravilor.data.local.database

import androidx.room.RoomDatabase

import ru.bravilor.data.search.model.local.FiltersDao

abstract class CacheDatabase : RoomDatabase() {

    abstract fun filtersDao(): FiltersDao

    companion object {
        /**
         * File name for the database on the device.
         */
        const val DATABASE_NAME = "cache-database.db"
    }

}
