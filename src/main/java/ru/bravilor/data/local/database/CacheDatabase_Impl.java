/*
 * Creates and opens the SQLite file behind CacheDatabase through Room's open helper. On create,
 * version 1 builds the filtersValues and selectedFilters tables plus Room's master table holding
 * the identity hash. Each open wires up the invalidation tracker and then the registered
 * callbacks. The same two tables are watched for changes, wiped by clearAllTables, and read
 * through a single lazily built FiltersDao_Impl.
 */
package ru.bravilor.data.local.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bravilor.data.search.model.local.FiltersDao;
import ru.bravilor.data.search.model.local.FiltersDao_Impl;

/**
 * The Room database class as room-compiler generates it for CacheDatabase (version 1): the two
 * tables that FiltersDao_Impl reads and writes, `filtersValues` and `selectedFilters`.
 */
public final class CacheDatabase_Impl extends CacheDatabase {
  /**
   * Written into room_master_table on create and handed to RoomOpenHelper as both the current and
   * the legacy hash; the helper compares it with the hash stored in an existing file when opening.
   */
  private static final String IDENTITY_HASH = "5d1b6f3e0a8c4b7e9f2d1c3a4b5e6f70";

  /**
   * Volatile, so a DAO built by one thread is fully visible to other threads that read it without
   * the lock in filtersDao.
   */
  private volatile FiltersDao _filtersDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version, which RoomOpenHelper compares with the file's version to decide
    // whether to create, open or migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // One row per date, which is the primary key; flats and commercials are nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filtersValues` (`date` INTEGER NOT NULL, `flats` TEXT, `commercials` TEXT, PRIMARY KEY(`date`))");
        // searchType is the primary key, so the table keeps at most one saved filter set per
        // search type. Every column except date and searchType may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `selectedFilters` (`date` INTEGER NOT NULL, `searchType` TEXT NOT NULL, `place` TEXT, `rooms` TEXT, `priceFrom` INTEGER, `priceTo` INTEGER, `mortgageFirstPay` INTEGER, `mortgageMonthlyPay` INTEGER, `areaFrom` INTEGER, `areaTo` INTEGER, `complete` TEXT, `subways` TEXT, `cities` TEXT, `apartment` TEXT, `floorFrom` INTEGER, `floorTo` INTEGER, `floor` TEXT, `areaKitchenFrom` INTEGER, `areaKitchenTo` INTEGER, `ceilingsFrom` REAL, `ceilingsTo` REAL, `bathroom` TEXT, `decoration` TEXT, `balcony` TEXT, `unique` TEXT, `concession` TEXT, `elite` INTEGER, `parking` INTEGER, `storeroom` INTEGER, PRIMARY KEY(`searchType`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single master row holding the current hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Both tables are dropped first; then each callback's onDestructiveMigration runs on the
        // same database.
        db.execSQL("DROP TABLE IF EXISTS `filtersValues`");
        db.execSQL("DROP TABLE IF EXISTS `selectedFilters`");
        // mCallbacks is copied to a local variable and may be null when no callbacks were added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set before user callbacks run,
        // so a callback's onOpen can already query, and its writes are observed.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes the sync triggers Room installs for FTS tables before a migration; this schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper factory from config builds the open helper with the database name and the
    // callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow or view tables; the tracker watches the two tables so observing queries
    // rerun after writes to either one.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "filtersValues", "selectedFilters");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the database builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so they apply together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `filtersValues`");
      _db.execSQL("DELETE FROM `selectedFilters`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint and then VACUUM return the freed pages.
      // VACUUM is skipped while an outer transaction is still open, because SQLite refuses it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converter classes it declares, which Room expects the builder to supply.
    _typeConvertersMap.put(FiltersDao.class, FiltersDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so no specs are required and no migrations are returned.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public FiltersDao filtersDao() {
    // Double-checked: a DAO that is already built returns without locking; otherwise the lock
    // ensures a single FiltersDao_Impl per database instance.
    if (_filtersDao != null) {
      return _filtersDao;
    } else {
      synchronized (this) {
        if (_filtersDao == null) {
          _filtersDao = new FiltersDao_Impl(this);
        }
        return _filtersDao;
      }
    }
  }
}
