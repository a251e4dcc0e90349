/*
 * Implements the abstract AppDatabase for Room over five tables: Stop, Zone, BookingDb,
 * ServerConfig and AccountInfoDB. Each DAO getter creates its DAO on first use and caches it in a
 * volatile field with double-checked locking, so all callers share one instance per database.
 * createOpenHelper wires a schema version 1 callback that hands table creation and validation to
 * TypedDelegate. Its onOpen starts the invalidation tracker built by createInvalidationTracker.
 * clearAllTables empties all five tables in one transaction and then compacts the file.
 */
package com.bratanix.android.bobapp.common.data;

import app.booking2.BookingDaoImpl;
import app.booking2.BookingInsertAdapter;
import app.booking2.BookingQueries;
import app.booking2.ZoneSequenceParser;

import dao.StopTableDao;

import app.data.dao.ServerConfigDao;

import accountdb.AccountDao;

import app.core.ZoneDao;

import app.libraries.TypedDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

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

public final class AppDatabase_Impl extends AppDatabase {

  /**
   * Volatile so a DAO assigned under the lock is fully visible to threads that read it on the
   * unlocked fast path.
   */
  public volatile StopTableDao _stopDao;

  public volatile ZoneDao _zoneDao;

  public volatile ServerConfigDao _serverConfigDao;

  public volatile BookingDaoImpl _bookingDao;

  public volatile AccountDao _accountDao;

  @Override
  public final AccountDao getAccountDao() {
    // The fast path skips locking; the second null check inside the lock stops two racing threads
    // from each creating an AccountDao.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public final BookingDaoImpl getBookingDao() {
    if (_bookingDao != null) {
      return _bookingDao;
    } else {
      synchronized(this) {
        if(_bookingDao == null) {
          // The DAO is built and wired in a local variable and published to _bookingDao only as
          // the last step, so no thread sees it with rootNode, database, insertionAdapter or
          // typeface still unset.
          final BookingDaoImpl _dao = new BookingDaoImpl();
          _dao.rootNode = new ZoneSequenceParser();
          _dao.database = this;
          _dao.insertionAdapter = new BookingInsertAdapter(_dao, this);
          _dao.typeface = new BookingQueries(this, 0);
          _bookingDao = _dao;
        }
        return _bookingDao;
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped; the five names are the same tables dropped and cleared
    // below, and only listed tables are tracked for change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Stop","Zone","BookingDb","ServerConfig","AccountInfoDB");
  }

  @NonNull
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 is the schema version. Room checks it and the identity hash passed below against what
    // the database file records when it opens, then runs onValidateSchema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        TypedDelegate.createTables(db);
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Room calls this when it rebuilds the schema destructively; IF EXISTS keeps each drop
        // from failing when a table is absent.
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
        // Stores the open connection for the base class before the invalidation tracker is
        // initialised on that same connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        return TypedDelegate.validateSchema(db);
      }
    }, "9eb68a7434dca650efc0f263a2e4c4d5", "9eb68a7434dca650efc0f263a2e4c4d5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  public final List getAutoMigrations(
      @NonNull Map autoMigrationSpecs) {
    // No auto-migrations exist; this empty list and the empty spec set below tell Room to expect
    // none.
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
    // Every DAO is listed with an empty list, meaning none of them needs a type converter.
    _typeConvertersMap.put(StopTableDao.class, Collections.emptyList());
    _typeConvertersMap.put(ZoneDao.class, Collections.emptyList());
    _typeConvertersMap.put(ServerConfigDao.class, Collections.emptyList());
    _typeConvertersMap.put(BookingDaoImpl.class, Collections.emptyList());
    _typeConvertersMap.put(AccountDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // Fails on the main thread unless the database allows main-thread queries, since the deletes
    // and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit together; if any throws, setTransactionSuccessful is skipped and
      // endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Stop`");
      _db.execSQL("DELETE FROM `Zone`");
      _db.execSQL("DELETE FROM `BookingDb`");
      _db.execSQL("DELETE FROM `ServerConfig`");
      _db.execSQL("DELETE FROM `AccountInfoDB`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint moves the deletions into the main file, and VACUUM then shrinks
      // it. SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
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
  public final StopTableDao getStopDao() {
    if (_stopDao != null) {
      return _stopDao;
    } else {
      synchronized(this) {
        if(_stopDao == null) {
          _stopDao = new StopTableDao(this);
        }
        return _stopDao;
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
}
