/*
 * Defines the Room table that keeps chosen search filters, with at most one row per search type
 * because the search type column is the primary key. Every field except the time and the type is
 * nullable and defaults to null, so a row can be built with only the filters that were set. The
 * entity annotations and every column annotation take their names from the companion constants, so
 * the schema is described in that one place.
 */
package ru.bravilor.data.search.model.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Entity с сохранёнными поисками
 *
 * */
@Entity(
    tableName = FiltersValuesEntity.TABLE_NAME,
    primaryKeys = [FiltersValuesEntity.COLUMN_TYPE]
)
/**
 * As a data class, two rows are equal only when every field matches, the time included. A second
 * row with the same search type clashes with the key, and the insert that writes it decides how
 * that is resolved.
 */
data class FiltersValuesEntity(

    @ColumnInfo(name = COLUMN_DATE)
    val time: Long,

    @ColumnInfo(name = COLUMN_TYPE)
    val searchType: SearchTypeEmbedded,

    @ColumnInfo(name = COLUMN_PLACE)
    val place: List<PlaceVariantEmbedded>? = null,

    @ColumnInfo(name = COLUMN_ROOMS)
    val rooms: List<String>? = null,

    @ColumnInfo(name = COLUMN_PRICE_FROM)
    val priceFrom: Long? = null,

    @ColumnInfo(name = COLUMN_PRICE_TO)
    val priceTo: Long? = null,

    @ColumnInfo(name = COLUMN_MORTGAGE_FIRST_PAY)
    val mortgageFirstPay: Int? = null,

    @ColumnInfo(name = COLUMN_MORTGAGE_MONTHLY_PAY)
    val mortgagePerMonth: Int? = null,

    @ColumnInfo(name = COLUMN_AREA_FROM)
    val areaFrom: Int? = null,

    @ColumnInfo(name = COLUMN_AREA_TO)
    val areaTo: Int? = null,

    @ColumnInfo(name = COLUMN_COMPLETE)
    val complete: CompleteVariantEmbedded? = null,

    @ColumnInfo(name = COLUMN_SUBWAYS)
    val toSubways: SubwayVariantEmbedded? = null,

    @ColumnInfo(name = COLUMN_CITIES)
    val cities: List<String>? = null,

    @ColumnInfo(name = COLUMN_APARTMENT)
    val apartment: ApartmentVariantEmbedded? = null,

    @ColumnInfo(name = COLUMN_FLOOR_FROM)
    val floorFrom: Int? = null,

    @ColumnInfo(name = COLUMN_FLOOR_TO)
    val floorTo: Int? = null,

    @ColumnInfo(name = COLUMN_FLOOR)
    val floor: List<FloorVariantEmbedded>? = null,

    @ColumnInfo(name = COLUMN_AREA_KITCHEN_FROM)
    val areaKitchenFrom: Int? = null,

    @ColumnInfo(name = COLUMN_AREA_KITCHEN_TO)
    val areaKitchenTo: Int? = null,

    @ColumnInfo(name = COLUMN_CEILINGS_FROM)
    val heightFrom: Double? = null,

    @ColumnInfo(name = COLUMN_CEILINGS_TO)
    val heightTo: Double? = null,

    @ColumnInfo(name = COLUMN_BATHROOM)
    val bathroom: List<BathroomVariantEmbedded>? = null,

    @ColumnInfo(name = COLUMN_DECORATION)
    val decoration: List<DecorationVariantEmbedded>? = null,

    @ColumnInfo(name = COLUMN_BALCONY)
    val balcony: List<BalconyVariantEmbedded>? = null,

    @ColumnInfo(name = COLUMN_UNIQUE)
    val unique: List<UniqueVariantEmbedded>? = null,

    @ColumnInfo(name = COLUMN_CONCESSION)
    val concession: ConcessionVariantEmbedded? = null,

    @ColumnInfo(name = COLUMN_ELITE)
    val elite: Boolean? = null,

    @ColumnInfo(name = COLUMN_PARKING)
    val parking: Boolean? = null,

    @ColumnInfo(name = COLUMN_STOREROOM)
    val storeroom: Boolean? = null

) {

    // These are compile-time constants so the Room annotations above can refer to them. Changing
    // one of these strings renames a column or the table, which Room treats as a schema change
    // needing a migration.
    companion object {
        // Table settings
        const val TABLE_NAME = "selectedFilters"

        // Columns names
        const val COLUMN_DATE = "date"
        /**
         * This column is the sole primary key, so the table can hold at most two rows, one for
         * each SearchTypeEmbedded constant.
         */
        const val COLUMN_TYPE = "searchType"
        const val COLUMN_PLACE = "place"
        const val COLUMN_ROOMS = "rooms"
        /**
         * Each range is stored as two separate nullable ends, so either end may be left open.
         */
        const val COLUMN_PRICE_FROM = "priceFrom"
        const val COLUMN_PRICE_TO = "priceTo"
        const val COLUMN_AREA_FROM = "areaFrom"
        const val COLUMN_AREA_TO = "areaTo"
        const val COLUMN_SUBWAYS = "subways"
        const val COLUMN_CITIES = "cities"
        const val COLUMN_COMPLETE = "complete"
        const val COLUMN_APARTMENT = "apartment"
        const val COLUMN_FLOOR_FROM = "floorFrom"
        const val COLUMN_FLOOR_TO = "floorTo"
        const val COLUMN_FLOOR = "floor"
        const val COLUMN_AREA_KITCHEN_FROM = "areaKitchenFrom"
        const val COLUMN_AREA_KITCHEN_TO = "areaKitchenTo"
        /**
         * Ceiling heights are the only Double bounds, and their properties are named heightFrom
         * and heightTo rather than after the column.
         */
        const val COLUMN_CEILINGS_FROM = "ceilingsFrom"
        const val COLUMN_CEILINGS_TO = "ceilingsTo"
        const val COLUMN_BATHROOM = "bathroom"
        const val COLUMN_DECORATION = "decoration"
        const val COLUMN_BALCONY = "balcony"
        const val COLUMN_UNIQUE = "unique"
        const val COLUMN_CONCESSION = "concession"
        const val COLUMN_ELITE = "elite"
        const val COLUMN_PARKING = "parking"
        const val COLUMN_STOREROOM = "storeroom"
        const val COLUMN_MORTGAGE_FIRST_PAY = "mortgageFirstPay"
        /**
         * The monthly payment column maps to the property mortgagePerMonth, whose name differs
         * from the column name.
         */
        const val COLUMN_MORTGAGE_MONTHLY_PAY = "mortgageMonthlyPay"
    }

    /**
     * Тип поиска (квартиры или коммерческая недвижимость)
     * */

    enum class SearchTypeEmbedded {
        /**
         * Each constant is a distinct key value, so adding a constant allows one more saved row.
         */
        FLATS,
        COMMERCIAL,
    }
}
