/*
 * Room table row holding the filter options, split into flat and commercial groups, either of
 * which may be null.
 */
package ru.bravilor.data.search.model.local.model

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FiltersResultEntity.TABLE_NAME)
data class FiltersResultEntity(
    @PrimaryKey
    @ColumnInfo(name = COLUMN_DATE)
    val number: Long,
    @Nullable
    @ColumnInfo(name = COLUMN_FLATS)
    val flats: FiltersEmbedded?,
    @Nullable
    @ColumnInfo(name = COLUMN_COMMERCIALS)
    val commercials: FiltersEmbedded?
) {
    companion object {
        const val TABLE_NAME = "filtersValues"
        /**
         * Column name for the number key.
         */
        const val COLUMN_DATE = "date"
        const val COLUMN_FLATS = "flats"
        const val COLUMN_COMMERCIALS = "commercials"
    }
}
