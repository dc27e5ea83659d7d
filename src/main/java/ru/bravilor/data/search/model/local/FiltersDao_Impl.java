/*
 * Stores and reads two kinds of search-filter records in a Room SQLite database: cached filter
 * options in table filtersValues, and a user's chosen filter values in table selectedFilters, with
 * one set per search type. Writes go through insertion adapters. These turn nested objects into
 * JSON strings through the two converter fields, and bind nullable numbers and booleans as NULL,
 * long, double or 0/1. Reads run SELECT queries and reverse those conversions column by column.
 * Every public method hands its work to CoroutinesRoom.execute, so callers suspend while the
 * database work runs; writes run in a transaction and reads carry a cancellation signal. The
 * search-type enum is stored as its constant name through a pair of private mapping methods that
 * must stay in step.
 */
package ru.bravilor.data.search.model.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import ru.bravilor.data.search.model.local.model.ApartmentVariantEmbedded;
import ru.bravilor.data.search.model.local.model.BalconyVariantEmbedded;
import ru.bravilor.data.search.model.local.model.BathroomVariantEmbedded;
import ru.bravilor.data.search.model.local.model.CompleteVariantEmbedded;
import ru.bravilor.data.search.model.local.model.ConcessionVariantEmbedded;
import ru.bravilor.data.search.model.local.model.DecorationVariantEmbedded;
import ru.bravilor.data.search.model.local.model.FiltersEmbedded;
import ru.bravilor.data.search.model.local.model.FiltersResultEntity;
import ru.bravilor.data.search.model.local.model.FiltersTypeConverter;
import ru.bravilor.data.search.model.local.model.FiltersValuesEntity;
import ru.bravilor.data.search.model.local.model.FloorVariantEmbedded;
import ru.bravilor.data.search.model.local.model.PlaceVariantEmbedded;
import ru.bravilor.data.search.model.local.model.SelectedFiltersValuesTypeConverter;
import ru.bravilor.data.search.model.local.model.SubwayVariantEmbedded;
import ru.bravilor.data.search.model.local.model.UniqueVariantEmbedded;

/**
 * Implements each suspend method of FiltersDao by returning the result of CoroutinesRoom.execute.
 * Each method takes a Continuation and returns Object, which is the Java form of a Kotlin suspend
 * function.
 */
public final class FiltersDao_Impl extends FiltersDao {
  /**
   * Handles the flats and commercials JSON columns of filtersValues. The same instance is used for
   * writing and reading, so the JSON shape it writes is the shape it parses back.
   */
  private final FiltersTypeConverter __filtersTypeConverter = new FiltersTypeConverter();

  /**
   * Handles every JSON column of selectedFilters: places, rooms, cities, complete, subways,
   * apartment, floor, bathroom, decoration, balcony, unique and concession.
   */
  private final SelectedFiltersValuesTypeConverter __selectedFiltersValuesTypeConverter = new SelectedFiltersValuesTypeConverter();

  /**
   * The database that every statement, cursor and transaction in this class runs against. The
   * constructor receives it and it is never reassigned.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insertSearchFilters call, so the INSERT
   * statement text is defined in one place.
   */
  private final EntityInsertionAdapter<FiltersResultEntity> __insertionAdapterOfFiltersResultEntity;

  private final EntityInsertionAdapter<FiltersValuesEntity> __insertionAdapterOfFiltersValuesEntity;

  /**
   * A SharedSQLiteStatement holds one reusable compiled statement. Each caller must acquire it and
   * then release it in a finally block, or later callers cannot get it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearSavedFilter;

  private final SharedSQLiteStatement __preparedStmtOfClearSearchFilters;

  public FiltersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes SQLite delete any existing row that breaks a uniqueness constraint,
    // such as the primary key, and then insert the new row instead of failing.
    this.__insertionAdapterOfFiltersResultEntity = new EntityInsertionAdapter<FiltersResultEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `filtersValues` (`date`,`flats`,`commercials`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          FiltersResultEntity entity) {
        // Placeholder 1 is the date column, filled from getNumber(). The positions in bind must
        // match the column order in createQuery above.
        statement.bindLong(1, entity.getNumber());
        // When the converter returns null, the code binds NULL explicitly with bindNull instead of
        // passing null to bindString. The column then reads back as NULL and jsonToFilter receives
        // null.
        final String _tmp = __filtersTypeConverter.filterToJson(entity.getFlats());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = __filtersTypeConverter.filterToJson(entity.getCommercials());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfFiltersValuesEntity = new EntityInsertionAdapter<FiltersValuesEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list has 29 entries and 29 placeholders. Each bindX call below uses the
        // 1-based position of its column in this list, so adding or reordering a column means
        // renumbering every later bind and the column lookups in getSavedFilter.
        return "INSERT OR REPLACE INTO `selectedFilters` (`date`,`searchType`,`place`,`rooms`,`priceFrom`,`priceTo`,`mortgageFirstPay`,`mortgageMonthlyPay`,`areaFrom`,`areaTo`,`complete`,`subways`,`cities`,`apartment`,`floorFrom`,`floorTo`,`floor`,`areaKitchenFrom`,`areaKitchenTo`,`ceilingsFrom`,`ceilingsTo`,`bathroom`,`decoration`,`balcony`,`unique`,`concession`,`elite`,`parking`,`storeroom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, FiltersValuesEntity entity) {
        // The entity's time value fills the date column. getSavedFilter reads the date column back
        // into the first constructor argument.
        statement.bindLong(1, entity.getTime());
        // There is no null check here. A null search type makes the switch in
        // __SearchTypeEmbedded_enumToString throw NullPointerException, so every saved entity must
        // carry a search type.
        final String _tmp = __SearchTypeEmbedded_enumToString(entity.getSearchType());
        statement.bindString(2, _tmp);
        final String _tmp_1 = __selectedFiltersValuesTypeConverter.placeToJson(entity.getPlace());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // Rooms and, further down, cities both use the same list-of-strings converter.
        // jsonToListOfStrings parses both back.
        final String _tmp_2 = __selectedFiltersValuesTypeConverter.listOfStringsToJson(entity.getRooms());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_2);
        }
        // Boxed numeric fields keep "not set" apart from zero: null becomes a SQL NULL, and any
        // other value is unboxed and bound as a long. For example, priceFrom 0 is stored as 0, and
        // an absent priceFrom is stored as NULL.
        if (entity.getPriceFrom() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getPriceFrom());
        }
        if (entity.getPriceTo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getPriceTo());
        }
        if (entity.getMortgageFirstPay() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getMortgageFirstPay());
        }
        // The entity's mortgagePerMonth value goes into the column named mortgageMonthlyPay. The
        // read path uses the same name mapping in reverse.
        if (entity.getMortgagePerMonth() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMortgagePerMonth());
        }
        if (entity.getAreaFrom() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getAreaFrom());
        }
        if (entity.getAreaTo() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getAreaTo());
        }
        final String _tmp_3 = __selectedFiltersValuesTypeConverter.completeToJson(entity.getComplete());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // The entity's getToSubways value is stored in the subways column. On read it is parsed
        // into a single SubwayVariantEmbedded, not a list.
        final String _tmp_4 = __selectedFiltersValuesTypeConverter.subwayToJson(entity.getToSubways());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_4);
        }
        final String _tmp_5 = __selectedFiltersValuesTypeConverter.listOfStringsToJson(entity.getCities());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        final String _tmp_6 = __selectedFiltersValuesTypeConverter.apartmentToJson(entity.getApartment());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        if (entity.getFloorFrom() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getFloorFrom());
        }
        if (entity.getFloorTo() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getFloorTo());
        }
        final String _tmp_7 = __selectedFiltersValuesTypeConverter.floorToJson(entity.getFloor());
        if (_tmp_7 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_7);
        }
        if (entity.getAreaKitchenFrom() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getAreaKitchenFrom());
        }
        if (entity.getAreaKitchenTo() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getAreaKitchenTo());
        }
        // Ceiling heights are bound with bindDouble, so fractional values survive the round trip.
        // For example, 2.7 is stored and read back as 2.7.
        if (entity.getHeightFrom() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getHeightFrom());
        }
        if (entity.getHeightTo() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getHeightTo());
        }
        final String _tmp_8 = __selectedFiltersValuesTypeConverter.bathroomToJson(entity.getBathroom());
        if (_tmp_8 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_8);
        }
        final String _tmp_9 = __selectedFiltersValuesTypeConverter.decorationToJson(entity.getDecoration());
        if (_tmp_9 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_9);
        }
        final String _tmp_10 = __selectedFiltersValuesTypeConverter.balconyToJson(entity.getBalcony());
        if (_tmp_10 == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, _tmp_10);
        }
        final String _tmp_11 = __selectedFiltersValuesTypeConverter.uniqueToJson(entity.getUnique());
        if (_tmp_11 == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, _tmp_11);
        }
        final String _tmp_12 = __selectedFiltersValuesTypeConverter.concessionToJson(entity.getConcession());
        if (_tmp_12 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_12);
        }
        // SQLite has no boolean type, so a nullable Boolean becomes a nullable Integer first. true
        // becomes 1, false becomes 0, and null becomes NULL, which keeps all three states apart in
        // the column.
        final Integer _tmp_13;
        if (entity.getElite() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = entity.getElite() ? 1 : 0;
        }
        if (_tmp_13 == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, _tmp_13);
        }
        final Integer _tmp_14;
        if (entity.getParking() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = entity.getParking() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, _tmp_14);
        }
        final Integer _tmp_15;
        if (entity.getStoreroom() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = entity.getStoreroom() ? 1 : 0;
        }
        if (_tmp_15 == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, _tmp_15);
        }
      }
    };
    // Removes only the selectedFilters rows whose searchType equals the bound name string, for
    // example "FLATS". The stored set for the other search type is left alone.
    this.__preparedStmtOfClearSavedFilter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM selectedFilters where searchType =?";
        return _query;
      }
    };
    // Has no WHERE clause, so it empties the whole filtersValues table.
    this.__preparedStmtOfClearSearchFilters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM filtersValues";
        return _query;
      }
    };
  }

  /**
   * Deletes the saved filter set for one search type. The true flag tells CoroutinesRoom to treat
   * this as transactional write work; the transaction itself is opened inside the callable.
   */
  @Override
  public Object clearSavedFilter(final FiltersValuesEntity.SearchTypeEmbedded searchType,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The search type is bound before the transaction starts. The outer finally releases the
        // statement even when binding or execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSavedFilter.acquire();
        int _argIndex = 1;
        final String _tmp = __SearchTypeEmbedded_enumToString(searchType);
        _stmt.bindString(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            // setTransactionSuccessful is reached only after the delete returns. If
            // executeUpdateDelete throws, endTransaction runs without that mark and the delete is
            // rolled back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearSavedFilter.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Empties the cached filter options. It uses the same acquire, transaction and release order as
   * clearSavedFilter, but has no argument to bind.
   */
  @Override
  public Object clearSearchFilters(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchFilters.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearSearchFilters.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the cached filter options, or null when filtersValues has no rows. Only the first row
   * the cursor returns is used; any others are ignored.
   */
  @Override
  public Object getCachedSearchFilters(
      final Continuation<? super FiltersResultEntity> continuation) {
    final String _sql = "SELECT * FROM filtersValues";
    // The query is acquired from Room's pool outside the callable. The finally block inside the
    // callable releases it, so the release happens on the thread that ran the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cancellation signal is passed to CoroutinesRoom.execute, which ties the running query to
    // the calling coroutine so cancelling the coroutine can stop it.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FiltersResultEntity>() {
      @Override
      public FiltersResultEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, not by position. getColumnIndexOrThrow throws
          // IllegalArgumentException if the table lacks a column, so a renamed column fails here
          // rather than reading the wrong data.
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFlats = CursorUtil.getColumnIndexOrThrow(_cursor, "flats");
          final int _cursorIndexOfCommercials = CursorUtil.getColumnIndexOrThrow(_cursor, "commercials");
          final FiltersResultEntity _result;
          // moveToFirst returns false on an empty result, and then the method returns null instead
          // of throwing.
          if (_cursor.moveToFirst()) {
            final long _tmpNumber;
            _tmpNumber = _cursor.getLong(_cursorIndexOfNumber);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFlats)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFlats);
            }
            final FiltersEmbedded _tmpFlats;
            // A NULL column reaches the converter as null. What the converter returns in that case
            // decides what the entity's flats field holds.
            _tmpFlats = __filtersTypeConverter.jsonToFilter(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCommercials)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCommercials);
            }
            final FiltersEmbedded _tmpCommercials;
            _tmpCommercials = __filtersTypeConverter.jsonToFilter(_tmp_1);
            _result = new FiltersResultEntity(_tmpNumber,_tmpFlats,_tmpCommercials);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the saved filter set for the given search type, or null when no row matches. If
   * several rows share that search type, the first one the cursor returns is used.
   */
  @Override
  public Object getSavedFilter(final FiltersValuesEntity.SearchTypeEmbedded searchType,
      final Continuation<? super FiltersValuesEntity> continuation) {
    final String _sql = "SELECT * FROM selectedFilters where searchType =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The enum is turned into its name and bound on the calling thread, before the work is
    // dispatched. A null search type therefore throws before any query runs.
    final String _tmp = __SearchTypeEmbedded_enumToString(searchType);
    _statement.bindString(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FiltersValuesEntity>() {
      @Override
      public FiltersValuesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Several cursor variables keep the entity's property names while reading differently
          // named columns: time reads date, mortgagePerMonth reads mortgageMonthlyPay, subway
          // reads subways, height reads ceilings, and balcon reads balcony.
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
          final int _cursorIndexOfPriceFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFrom");
          final int _cursorIndexOfPriceTo = CursorUtil.getColumnIndexOrThrow(_cursor, "priceTo");
          final int _cursorIndexOfMortgageFirstPay = CursorUtil.getColumnIndexOrThrow(_cursor, "mortgageFirstPay");
          final int _cursorIndexOfMortgagePerMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "mortgageMonthlyPay");
          final int _cursorIndexOfAreaFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "areaFrom");
          final int _cursorIndexOfAreaTo = CursorUtil.getColumnIndexOrThrow(_cursor, "areaTo");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final int _cursorIndexOfSubway = CursorUtil.getColumnIndexOrThrow(_cursor, "subways");
          final int _cursorIndexOfCities = CursorUtil.getColumnIndexOrThrow(_cursor, "cities");
          final int _cursorIndexOfApartment = CursorUtil.getColumnIndexOrThrow(_cursor, "apartment");
          final int _cursorIndexOfFloorFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "floorFrom");
          final int _cursorIndexOfFloorTo = CursorUtil.getColumnIndexOrThrow(_cursor, "floorTo");
          final int _cursorIndexOfFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "floor");
          final int _cursorIndexOfAreaKitchenFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "areaKitchenFrom");
          final int _cursorIndexOfAreaKitchenTo = CursorUtil.getColumnIndexOrThrow(_cursor, "areaKitchenTo");
          final int _cursorIndexOfHeightFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ceilingsFrom");
          final int _cursorIndexOfHeightTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ceilingsTo");
          final int _cursorIndexOfBathroom = CursorUtil.getColumnIndexOrThrow(_cursor, "bathroom");
          final int _cursorIndexOfDecoration = CursorUtil.getColumnIndexOrThrow(_cursor, "decoration");
          final int _cursorIndexOfBalcon = CursorUtil.getColumnIndexOrThrow(_cursor, "balcony");
          final int _cursorIndexOfUnique = CursorUtil.getColumnIndexOrThrow(_cursor, "unique");
          final int _cursorIndexOfConcession = CursorUtil.getColumnIndexOrThrow(_cursor, "concession");
          final int _cursorIndexOfElite = CursorUtil.getColumnIndexOrThrow(_cursor, "elite");
          final int _cursorIndexOfParking = CursorUtil.getColumnIndexOrThrow(_cursor, "parking");
          final int _cursorIndexOfStoreroom = CursorUtil.getColumnIndexOrThrow(_cursor, "storeroom");
          final FiltersValuesEntity _result;
          if (_cursor.moveToFirst()) {
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final FiltersValuesEntity.SearchTypeEmbedded _tmpSearchType;
            final String _tmp_1;
            // searchType is read without an isNull check. __SearchTypeEmbedded_stringToEnum throws
            // IllegalArgumentException for any stored name other than FLATS or COMMERCIAL.
            _tmp_1 = _cursor.getString(_cursorIndexOfSearchType);
            _tmpSearchType = __SearchTypeEmbedded_stringToEnum(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPlace)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPlace);
            }
            final List<PlaceVariantEmbedded> _tmpPlace;
            _tmpPlace = __selectedFiltersValuesTypeConverter.jsonToPlace(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRooms)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRooms);
            }
            final List<String> _tmpRooms;
            _tmpRooms = __selectedFiltersValuesTypeConverter.jsonToListOfStrings(_tmp_3);
            final Long _tmpPriceFrom;
            if (_cursor.isNull(_cursorIndexOfPriceFrom)) {
              _tmpPriceFrom = null;
            } else {
              // Price bounds come back as Long. The mortgage, area and floor values below are read
              // with getInt into Integer fields, matching the constructor's parameter types.
              _tmpPriceFrom = _cursor.getLong(_cursorIndexOfPriceFrom);
            }
            final Long _tmpPriceTo;
            if (_cursor.isNull(_cursorIndexOfPriceTo)) {
              _tmpPriceTo = null;
            } else {
              _tmpPriceTo = _cursor.getLong(_cursorIndexOfPriceTo);
            }
            final Integer _tmpMortgageFirstPay;
            if (_cursor.isNull(_cursorIndexOfMortgageFirstPay)) {
              _tmpMortgageFirstPay = null;
            } else {
              _tmpMortgageFirstPay = _cursor.getInt(_cursorIndexOfMortgageFirstPay);
            }
            final Integer _tmpMortgagePerMonth;
            if (_cursor.isNull(_cursorIndexOfMortgagePerMonth)) {
              _tmpMortgagePerMonth = null;
            } else {
              _tmpMortgagePerMonth = _cursor.getInt(_cursorIndexOfMortgagePerMonth);
            }
            final Integer _tmpAreaFrom;
            if (_cursor.isNull(_cursorIndexOfAreaFrom)) {
              _tmpAreaFrom = null;
            } else {
              _tmpAreaFrom = _cursor.getInt(_cursorIndexOfAreaFrom);
            }
            final Integer _tmpAreaTo;
            if (_cursor.isNull(_cursorIndexOfAreaTo)) {
              _tmpAreaTo = null;
            } else {
              _tmpAreaTo = _cursor.getInt(_cursorIndexOfAreaTo);
            }
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfComplete)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfComplete);
            }
            final CompleteVariantEmbedded _tmpComplete;
            _tmpComplete = __selectedFiltersValuesTypeConverter.jsonToComplete(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSubway)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSubway);
            }
            final SubwayVariantEmbedded _tmpSubway;
            _tmpSubway = __selectedFiltersValuesTypeConverter.jsonToSubway(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCities)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCities);
            }
            final List<String> _tmpCities;
            _tmpCities = __selectedFiltersValuesTypeConverter.jsonToListOfStrings(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfApartment)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfApartment);
            }
            final ApartmentVariantEmbedded _tmpApartment;
            _tmpApartment = __selectedFiltersValuesTypeConverter.jsonToApartment(_tmp_7);
            final Integer _tmpFloorFrom;
            if (_cursor.isNull(_cursorIndexOfFloorFrom)) {
              _tmpFloorFrom = null;
            } else {
              _tmpFloorFrom = _cursor.getInt(_cursorIndexOfFloorFrom);
            }
            final Integer _tmpFloorTo;
            if (_cursor.isNull(_cursorIndexOfFloorTo)) {
              _tmpFloorTo = null;
            } else {
              _tmpFloorTo = _cursor.getInt(_cursorIndexOfFloorTo);
            }
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFloor)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFloor);
            }
            final List<FloorVariantEmbedded> _tmpFloor;
            _tmpFloor = __selectedFiltersValuesTypeConverter.jsonToFloor(_tmp_8);
            final Integer _tmpAreaKitchenFrom;
            if (_cursor.isNull(_cursorIndexOfAreaKitchenFrom)) {
              _tmpAreaKitchenFrom = null;
            } else {
              _tmpAreaKitchenFrom = _cursor.getInt(_cursorIndexOfAreaKitchenFrom);
            }
            final Integer _tmpAreaKitchenTo;
            if (_cursor.isNull(_cursorIndexOfAreaKitchenTo)) {
              _tmpAreaKitchenTo = null;
            } else {
              _tmpAreaKitchenTo = _cursor.getInt(_cursorIndexOfAreaKitchenTo);
            }
            final Double _tmpHeightFrom;
            if (_cursor.isNull(_cursorIndexOfHeightFrom)) {
              _tmpHeightFrom = null;
            } else {
              // Ceiling bounds are read with getDouble, which mirrors the bindDouble calls in the
              // insertion adapter.
              _tmpHeightFrom = _cursor.getDouble(_cursorIndexOfHeightFrom);
            }
            final Double _tmpHeightTo;
            if (_cursor.isNull(_cursorIndexOfHeightTo)) {
              _tmpHeightTo = null;
            } else {
              _tmpHeightTo = _cursor.getDouble(_cursorIndexOfHeightTo);
            }
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfBathroom)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfBathroom);
            }
            final List<BathroomVariantEmbedded> _tmpBathroom;
            _tmpBathroom = __selectedFiltersValuesTypeConverter.jsonToBathroom(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDecoration)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDecoration);
            }
            final List<DecorationVariantEmbedded> _tmpDecoration;
            _tmpDecoration = __selectedFiltersValuesTypeConverter.jsonToDecoration(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfBalcon)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfBalcon);
            }
            final List<BalconyVariantEmbedded> _tmpBalcon;
            _tmpBalcon = __selectedFiltersValuesTypeConverter.jsonToBalcony(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUnique)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfUnique);
            }
            final List<UniqueVariantEmbedded> _tmpUnique;
            _tmpUnique = __selectedFiltersValuesTypeConverter.jsonToUnique(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfConcession)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfConcession);
            }
            final ConcessionVariantEmbedded _tmpConcession;
            _tmpConcession = __selectedFiltersValuesTypeConverter.jsonToConcession(_tmp_13);
            // Read as a nullable Integer first, so a NULL column can become a null Boolean.
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfElite)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfElite);
            }
            final Boolean _tmpElite;
            if (_tmp_14 == null) {
              _tmpElite = null;
            } else {
              // Any nonzero value counts as true. For example, 1 gives true, 0 gives false, 2
              // gives true, and NULL stays null.
              _tmpElite = _tmp_14 != 0;
            }
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfParking)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfParking);
            }
            final Boolean _tmpParking;
            if (_tmp_15 == null) {
              _tmpParking = null;
            } else {
              _tmpParking = _tmp_15 != 0;
            }
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfStoreroom)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfStoreroom);
            }
            final Boolean _tmpStoreroom;
            if (_tmp_16 == null) {
              _tmpStoreroom = null;
            } else {
              _tmpStoreroom = _tmp_16 != 0;
            }
            // The arguments follow the order of FiltersValuesEntity's constructor parameters, not
            // the order of the table's columns. Changing that constructor means reordering this
            // call to match.
            _result = new FiltersValuesEntity(_tmpTime,_tmpSearchType,_tmpPlace,_tmpRooms,_tmpPriceFrom,_tmpPriceTo,_tmpMortgageFirstPay,_tmpMortgagePerMonth,_tmpAreaFrom,_tmpAreaTo,_tmpComplete,_tmpSubway,_tmpCities,_tmpApartment,_tmpFloorFrom,_tmpFloorTo,_tmpFloor,_tmpAreaKitchenFrom,_tmpAreaKitchenTo,_tmpHeightFrom,_tmpHeightTo,_tmpBathroom,_tmpDecoration,_tmpBalcon,_tmpUnique,_tmpConcession,_tmpElite,_tmpParking,_tmpStoreroom);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to the pool. Both steps run
          // even when a converter or enum lookup throws partway through the row.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Writes one saved filter set inside its own transaction. Because of INSERT OR REPLACE, a row
   * that conflicts on a uniqueness constraint is overwritten instead of causing an error.
   */
  @Override
  public Object insertSavedFilters(final FiltersValuesEntity savedFilter,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds all 29 columns from the entity and then runs the insert. If a
          // converter throws, the transaction ends without the success mark and nothing is
          // written.
          __insertionAdapterOfFiltersValuesEntity.insert(savedFilter);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the cached filter options inside one transaction. It follows the same
   * replace-on-conflict rule as insertSavedFilters, but targets filtersValues.
   */
  @Override
  public Object insertSearchFilters(final FiltersResultEntity filter,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds date, flats and commercials, turning the two nested objects into
          // JSON strings or NULL.
          __insertionAdapterOfFiltersResultEntity.insert(filter);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Maps each enum constant to the string stored in the searchType column, for example COMMERCIAL
   * to "COMMERCIAL". Any constant not listed throws IllegalArgumentException, and a null argument
   * throws NullPointerException. A new constant therefore needs a case here and in
   * __SearchTypeEmbedded_stringToEnum.
   */
  private String __SearchTypeEmbedded_enumToString(final FiltersValuesEntity.SearchTypeEmbedded _value) {
    switch (_value) {
      case FLATS: return "FLATS";
      case COMMERCIAL: return "COMMERCIAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverses __SearchTypeEmbedded_enumToString. The string switch is case-sensitive, so "FLATS"
   * maps to FLATS, while "flats" throws IllegalArgumentException. A null string makes the switch
   * throw NullPointerException.
   */
  private FiltersValuesEntity.SearchTypeEmbedded __SearchTypeEmbedded_stringToEnum(final String _value) {
    switch (_value) {
      case "FLATS": return FiltersValuesEntity.SearchTypeEmbedded.FLATS;
      case "COMMERCIAL": return FiltersValuesEntity.SearchTypeEmbedded.COMMERCIAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * The empty list means no type converters need to be supplied from outside. Both converters this
   * class uses are created directly as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
