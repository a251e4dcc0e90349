package com.bratanix.android.bobapp.common.data;

import app.booking2.BookingDaoImpl;
import app.booking2.BookingInsertAdapter;
import app.booking2.BookingQueries;
import app.booking2.ZoneSequenceParser;

import dao.BookingDao;

import app.data.dao.ServerConfigDao;

import accountdb.AccountDao;

import app.core.ZoneDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation that builds each DAO on first use and reports which tables, migrations
 * and converters the database has.
 */
public final class AppDatabase_Impl extends AppDatabase {

  /**
   * The DAO fields are volatile so the unlocked null check in each getter sees a fully published
   * instance.
   */
  public volatile BookingDao _bookingDao;

  public volatile ZoneDao _zoneDao;

  public volatile ServerConfigDao _serverConfigDao;

  public volatile BookingDaoImpl _accountInfoDao;

  public volatile AccountDao _stopDao;

  @Override
  public final AccountDao getStopDao() {
    // Double-checked locking: a fast path without the lock, then a second check under it so only
    // one instance is ever created.
    if (_stopDao != null) {
      return _stopDao;
    } else {
      synchronized(this) {
        if(_stopDao == null) {
          _stopDao = new AccountDao(this);
        }
        return _stopDao;
      }
    }
  }

  @Override
  public final BookingDaoImpl getAccountInfoDao() {
    if (_accountInfoDao != null) {
      return _accountInfoDao;
    } else {
      synchronized(this) {
        if(_accountInfoDao == null) {
          // The DAO is fully wired before it is assigned to the field, so other threads never see
          // a partly set-up instance.
          final BookingDaoImpl _dao = new BookingDaoImpl();
          _dao.rootNode = new ZoneSequenceParser();
          _dao.database = this;
          _dao.insertionAdapter = new BookingInsertAdapter(_dao, this);
          _dao.typeface = new BookingQueries(this, 0);
          _accountInfoDao = _dao;
        }
        return _accountInfoDao;
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names are what change tracking watches; a new table must be added here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Stop","Zone","BookingDb","ServerConfig","AccountInfoDB");
  }

  @NonNull
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Schema version 1; raising it needs a matching migration, and there are none below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        createTables(db);
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Stop`");
        db.execSQL("DROP TABLE IF EXISTS `Zone`");
        db.execSQL("DROP TABLE IF EXISTS `BookingDb`");
        db.execSQL("DROP TABLE IF EXISTS `ServerConfig`");
        db.execSQL("DROP TABLE IF EXISTS `AccountInfoDB`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return validateSchema(db);
      }
    }, "9eb68a7434dca650efc0f263a2e4c4d5", "9eb68a7434dca650efc0f263a2e4c4d5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  public final List getAutoMigrations(
      @NonNull Map autoMigrationSpecs) {
    // No auto-migrations: the list is always empty.
    return Arrays.asList(new Migration[0]);
  }

  @NonNull
  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _migrations = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _migrations;
  }

  @NonNull
  @Override
  public final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is listed with an empty list, so none of them needs a type converter.
    _typeConvertersMap.put(BookingDao.class, Collections.emptyList());
    _typeConvertersMap.put(ZoneDao.class, Collections.emptyList());
    _typeConvertersMap.put(ServerConfigDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookingDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(AccountDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Stop`");
      _db.execSQL("DELETE FROM `Zone`");
      _db.execSQL("DELETE FROM `BookingDb`");
      _db.execSQL("DELETE FROM `ServerConfig`");
      _db.execSQL("DELETE FROM `AccountInfoDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final ZoneDao getZoneDao() {
    if (_zoneDao != null) {
      return _zoneDao;
    } else {
      synchronized(this) {
        if(_zoneDao == null) {
          _zoneDao = new ZoneDao(this);
        }
        return _zoneDao;
      }
    }
  }

  @Override
  public final BookingDao getBookingDao() {
    if (_bookingDao != null) {
      return _bookingDao;
    } else {
      synchronized(this) {
        if(_bookingDao == null) {
          _bookingDao = new BookingDao(this);
        }
        return _bookingDao;
      }
    }
  }

  @Override
  public final ServerConfigDao getServerConfigDao() {
    if (_serverConfigDao != null) {
      return _serverConfigDao;
    } else {
      synchronized(this) {
        if(_serverConfigDao == null) {
          _serverConfigDao = new ServerConfigDao(this);
        }
        return _serverConfigDao;
      }
    }
  }

  /**
   * Compares each table's live schema against the expected one and stops at the first mismatch.
   * Table order is Stop, Zone, BookingDb, ServerConfig, AccountInfoDB. The expected columns must
   * stay in step with createTables, or every open reports a mismatch.
   */
  private static RoomOpenHelper.ValidationResult validateSchema(SupportSQLiteDatabase sqLiteDatabase) {
      HashMap hashMap = new HashMap(5);
      // Only id has primary-key position 1; other columns use 0.
      hashMap.put("id", new Column("id", "TEXT", true, 1, null, 1));
      hashMap.put("name", new Column("name", "TEXT", true, 0, null, 1));
      hashMap.put("latitude", new Column("latitude", "REAL", true, 0, null, 1));
      hashMap.put("longitude", new Column("longitude", "REAL", true, 0, null, 1));
      hashMap.put("favorite_rank", new Column("favorite_rank", "INTEGER", true, 0, null, 1));
      HashSet hashSet = new HashSet(0);
      TableInfo tableInfo = new TableInfo("Stop", hashMap, hashSet, new HashSet(0));
      // Reads what the database actually holds; a missing table gives a TableInfo that will not
      // equal the expected one.
      TableInfo a = TableInfo.read(sqLiteDatabase, "Stop");
      if (!tableInfo.equals(a)) {
          // The message lists expected then found, for comparing them when a migration goes
          // wrong.
          return new RoomOpenHelper.ValidationResult(false, "Stop(com.bratanix.android.bobapp.stops.model.Stop).\n Expected:\n" + tableInfo + "\n Found:\n" + a);
      }
      HashMap hashMap2 = new HashMap(3);
      hashMap2.put("id", new Column("id", "TEXT", true, 1, null, 1));
      hashMap2.put("name", new Column("name", "TEXT", true, 0, null, 1));
      hashMap2.put("favorite_rank", new Column("favorite_rank", "INTEGER", true, 0, null, 1));
      HashSet hashSet2 = new HashSet(0);
      TableInfo tableInfo2 = new TableInfo("Zone", hashMap2, hashSet2, new HashSet(0));
      TableInfo a2 = TableInfo.read(sqLiteDatabase, "Zone");
      if (!tableInfo2.equals(a2)) {
          return new RoomOpenHelper.ValidationResult(false, "Zone(com.bratanix.android.bobapp.zones.model.Zone).\n Expected:\n" + tableInfo2 + "\n Found:\n" + a2);
      }
      HashMap hashMap3 = new HashMap(32);
      hashMap3.put("id", new Column("id", "TEXT", true, 1, null, 1));
      hashMap3.put("status", new Column("status", "TEXT", true, 0, null, 1));
      hashMap3.put("validityStatus", new Column("validityStatus", "TEXT", true, 0, null, 1));
      hashMap3.put("bookingDate", new Column("bookingDate", "INTEGER", true, 0, null, 1));
      hashMap3.put("expirationDate", new Column("expirationDate", "INTEGER", true, 0, null, 1));
      // From here to via_shortDistanceAvailable the columns may be null, matching the plain
      // TEXT, REAL and INTEGER types in the CREATE statement.
      hashMap3.put("zonesSequence", new Column("zonesSequence", "TEXT", false, 0, null, 1));
      hashMap3.put("priceClass", new Column("priceClass", "TEXT", false, 0, null, 1));
      hashMap3.put("barcode", new Column("barcode", "TEXT", false, 0, null, 1));
      hashMap3.put("depStop_id", new Column("depStop_id", "TEXT", false, 0, null, 1));
      hashMap3.put("depStop_name", new Column("depStop_name", "TEXT", false, 0, null, 1));
      hashMap3.put("depStop_latitude", new Column("depStop_latitude", "REAL", false, 0, null, 1));
      hashMap3.put("depStop_longitude", new Column("depStop_longitude", "REAL", false, 0, null, 1));
      hashMap3.put("arrStop_id", new Column("arrStop_id", "TEXT", false, 0, null, 1));
      hashMap3.put("arrStop_name", new Column("arrStop_name", "TEXT", false, 0, null, 1));
      hashMap3.put("arrStop_latitude", new Column("arrStop_latitude", "REAL", false, 0, null, 1));
      hashMap3.put("arrStop_longitude", new Column("arrStop_longitude", "REAL", false, 0, null, 1));
      hashMap3.put("arrZone_id", new Column("arrZone_id", "TEXT", false, 0, null, 1));
      hashMap3.put("arrZone_name", new Column("arrZone_name", "TEXT", false, 0, null, 1));
      hashMap3.put("via_id", new Column("via_id", "TEXT", false, 0, null, 1));
      hashMap3.put("via_name", new Column("via_name", "TEXT", false, 0, null, 1));
      hashMap3.put("via_availableToManualSelection", new Column("via_availableToManualSelection", "INTEGER", false, 0, null, 1));
      hashMap3.put("via_shortDistanceAvailable", new Column("via_shortDistanceAvailable", "INTEGER", false, 0, null, 1));
      // The options_ columns are required and must be NOT NULL in createTables too.
      hashMap3.put("options_adults", new Column("options_adults", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_children", new Column("options_children", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_pupilsOver14", new Column("options_pupilsOver14", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_pupilsUnder14", new Column("options_pupilsUnder14", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_connectionAdults", new Column("options_connectionAdults", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_connectionChildren", new Column("options_connectionChildren", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_shortTrips", new Column("options_shortTrips", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_bikes", new Column("options_bikes", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_nightAddon", new Column("options_nightAddon", "INTEGER", true, 0, null, 1));
      hashMap3.put("options_firstClassAddon", new Column("options_firstClassAddon", "INTEGER", true, 0, null, 1));
      HashSet hashSet3 = new HashSet(0);
      TableInfo tableInfo3 = new TableInfo("BookingDb", hashMap3, hashSet3, new HashSet(0));
      TableInfo a3 = TableInfo.read(sqLiteDatabase, "BookingDb");
      if (!tableInfo3.equals(a3)) {
          return new RoomOpenHelper.ValidationResult(false, "BookingDb(com.bratanix.android.bobapp.common.booking.data.db.BookingDb).\n Expected:\n" + tableInfo3 + "\n Found:\n" + a3);
      }
      HashMap hashMap4 = new HashMap(7);
      // ServerConfig uses an INTEGER id, unlike the TEXT ids of Stop, Zone and BookingDb.
      hashMap4.put("id", new Column("id", "INTEGER", true, 1, null, 1));
      hashMap4.put("stopListVersion", new Column("stopListVersion", "INTEGER", true, 0, null, 1));
      hashMap4.put("zoneListVersion", new Column("zoneListVersion", "INTEGER", true, 0, null, 1));
      hashMap4.put("openIdUrl", new Column("openIdUrl", "TEXT", true, 0, null, 1));
      hashMap4.put("OAuthClientId", new Column("OAuthClientId", "TEXT", true, 0, null, 1));
      hashMap4.put("accountManagementURL", new Column("accountManagementURL", "TEXT", true, 0, null, 1));
      hashMap4.put("timeZoneIdForControllableTimes", new Column("timeZoneIdForControllableTimes", "TEXT", true, 0, null, 1));
      HashSet hashSet4 = new HashSet(0);
      TableInfo tableInfo4 = new TableInfo("ServerConfig", hashMap4, hashSet4, new HashSet(0));
      TableInfo a4 = TableInfo.read(sqLiteDatabase, "ServerConfig");
      if (!tableInfo4.equals(a4)) {
          return new RoomOpenHelper.ValidationResult(false, "ServerConfig(com.bratanix.android.bobapp.appinitialization.model.ServerConfig).\n Expected:\n" + tableInfo4 + "\n Found:\n" + a4);
      }
      HashMap hashMap5 = new HashMap(11);
      hashMap5.put("id", new Column("id", "INTEGER", true, 1, null, 1));
      hashMap5.put("accountOwnerFirstName", new Column("accountOwnerFirstName", "TEXT", false, 0, null, 1));
      hashMap5.put("accountOwnerLastName", new Column("accountOwnerLastName", "TEXT", false, 0, null, 1));
      hashMap5.put("accountNumber", new Column("accountNumber", "TEXT", false, 0, null, 1));
      hashMap5.put("accountId", new Column("accountId", "TEXT", false, 0, null, 1));
      hashMap5.put("state", new Column("state", "TEXT", true, 0, null, 1));
      hashMap5.put("contractState", new Column("contractState", "TEXT", true, 0, null, 1));
      hashMap5.put("cardId", new Column("cardId", "TEXT", false, 0, null, 1));
      hashMap5.put("cardPrintedId", new Column("cardPrintedId", "TEXT", false, 0, null, 1));
      hashMap5.put("cardName", new Column("cardName", "TEXT", false, 0, null, 1));
      hashMap5.put("cardStatus", new Column("cardStatus", "TEXT", false, 0, null, 1));
      HashSet hashSet5 = new HashSet(0);
      TableInfo tableInfo5 = new TableInfo("AccountInfoDB", hashMap5, hashSet5, new HashSet(0));
      TableInfo a5 = TableInfo.read(sqLiteDatabase, "AccountInfoDB");
      if (!tableInfo5.equals(a5)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountInfoDB(com.bratanix.android.bobapp.logon.data.db.AccountInfoDB).\n Expected:\n" + tableInfo5 + "\n Found:\n" + a5);
      }
      // Reached only when all five tables matched.
      return new RoomOpenHelper.ValidationResult(true, null);
  }

  /**
   * IF NOT EXISTS makes each statement a no-op on a table that already exists, so this leaves
   * existing data as it is.
   */
  private static void createTables(SupportSQLiteDatabase supportSQLiteDatabase) {
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Stop` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `favorite_rank` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Zone` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `favorite_rank` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `BookingDb` (`id` TEXT NOT NULL, `status` TEXT NOT NULL, `validityStatus` TEXT NOT NULL, `bookingDate` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `zonesSequence` TEXT, `priceClass` TEXT, `barcode` TEXT, `depStop_id` TEXT, `depStop_name` TEXT, `depStop_latitude` REAL, `depStop_longitude` REAL, `arrStop_id` TEXT, `arrStop_name` TEXT, `arrStop_latitude` REAL, `arrStop_longitude` REAL, `arrZone_id` TEXT, `arrZone_name` TEXT, `via_id` TEXT, `via_name` TEXT, `via_availableToManualSelection` INTEGER, `via_shortDistanceAvailable` INTEGER, `options_adults` INTEGER NOT NULL, `options_children` INTEGER NOT NULL, `options_pupilsOver14` INTEGER NOT NULL, `options_pupilsUnder14` INTEGER NOT NULL, `options_connectionAdults` INTEGER NOT NULL, `options_connectionChildren` INTEGER NOT NULL, `options_shortTrips` INTEGER NOT NULL, `options_bikes` INTEGER NOT NULL, `options_nightAddon` INTEGER NOT NULL, `options_firstClassAddon` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ServerConfig` (`id` INTEGER NOT NULL, `stopListVersion` INTEGER NOT NULL, `zoneListVersion` INTEGER NOT NULL, `openIdUrl` TEXT NOT NULL, `OAuthClientId` TEXT NOT NULL, `accountManagementURL` TEXT NOT NULL, `timeZoneIdForControllableTimes` TEXT NOT NULL, PRIMARY KEY(`id`))");
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AccountInfoDB` (`id` INTEGER NOT NULL, `accountOwnerFirstName` TEXT, `accountOwnerLastName` TEXT, `accountNumber` TEXT, `accountId` TEXT, `state` TEXT NOT NULL, `contractState` TEXT NOT NULL, `cardId` TEXT, `cardPrintedId` TEXT, `cardName` TEXT, `cardStatus` TEXT, PRIMARY KEY(`id`))");
      // Creates the bookkeeping table that records the schema identity hash.
      supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE with the fixed id 42 keeps a single row, overwriting any earlier hash.
      // The hash must change whenever the schema above changes.
      supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9eb68a7434dca650efc0f263a2e4c4d5')");
  }
}
