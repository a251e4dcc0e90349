package com.bratanix.android.bobapp.common.data;

import androidx.room.RoomDatabase;

import accountdb.AccountDao;
import app.booking2.BookingDaoImpl;
import app.core.ZoneDao;
import app.data.dao.ServerConfigDao;
import dao.StopTableDao;

/**
 * The app's Room database (schema version 1): stops, zones, bookings, the server configuration and
 * the account. AppDatabase_Impl is its generated implementation.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Room generates each abstract DAO getter in AppDatabase_Impl.
     */
    public abstract AccountDao getAccountDao();

    public abstract BookingDaoImpl getBookingDao();

    public abstract ZoneDao getZoneDao();

    public abstract StopTableDao getStopDao();

    public abstract ServerConfigDao getServerConfigDao();
}
