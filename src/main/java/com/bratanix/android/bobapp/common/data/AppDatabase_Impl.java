package com.bratanix.android.bobapp.common.data;

import app.tasks.OpenHelperConfig;

import app.booking2.BookingDaoImpl;
import app.booking2.BookingInsertAdapter;
import app.booking2.BookingQueries;
import app.booking2.ZoneSequenceParser;

import booking.BookingDao;

import config.ServerConfigDao;

import stop.StopDao;

import zone.ZoneDao;

import database.DatabaseConfig;
import database.TableTracker;

import app.libraries.TypedDelegate;

import support.SupportDatabase;

import sqlite.SqliteOpenHelper;

import drawable.DrawableResolver;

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

  public volatile StopDao _stopDao;

  @Override
  public final StopDao getStopDao() {
    // Double-checked locking: a fast path without the lock, then a second check under it so only
    // one instance is ever created.
    if (_stopDao != null) {
      return _stopDao;
    } else {
      synchronized(this) {
        if(_stopDao == null) {
          _stopDao = new StopDao(this);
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
          _dao.apiKey = new ZoneSequenceParser();
          _dao.__db = this;
          _dao.gson = new BookingInsertAdapter(_dao, this);
          _dao.baseUrl = new BookingQueries(this, 0);
          _accountInfoDao = _dao;
        }
        return _accountInfoDao;
      }
    }
  }

  @Override
  public final TableTracker createTableTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names are what change tracking watches; a new table must be added here as well.
    return new TableTracker(this, _shadowTablesMap, _viewTables, "Stop","Zone","BookingDb","ServerConfig","AccountInfoDB");
  }

  @NonNull
  @Override
  public final SupportDatabase createOpenHelper(@NonNull DatabaseConfig config) {
    final TypedDelegate _openCallback = new TypedDelegate(2, this);
    final OpenHelperConfig _sqliteConfig = new OpenHelperConfig();
    // Schema version 1; raising it needs a matching migration, and there are none below.
    _sqliteConfig.version = 1;
    _sqliteConfig.config = config;
    _sqliteConfig.delegate = _openCallback;
    return new SqliteOpenHelper(config.context, config.name, _sqliteConfig);
  }

  @NonNull
  @Override
  public final List getAutoMigrations(
      @NonNull LinkedHashMap autoMigrationSpecs) {
    // No auto-migrations: the list is always empty.
    return Arrays.asList(new DrawableResolver[0]);
  }

  @NonNull
  @Override
  public final Set getRequiredMigrations() {
    final HashSet<Class<? extends DrawableResolver>> _migrations = new HashSet<Class<? extends DrawableResolver>>();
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
    _typeConvertersMap.put(StopDao.class, Collections.emptyList());
    return _typeConvertersMap;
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
}
