package app.serverconfig;

import android.database.Cursor;

import androidx.fragment.app.CursorColumns;

import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.util.ArrayList;

import sqlquery.RoomStatement;

import sqlite.SupportSqlStatement;

import app.core.ZoneDao;
import app.data.dao.MultiEntityInsertAdapter;

import model.ServerConfig;

/**
 * Reads and writes the ServerConfig row through the zone DAO's database.
 */
public final class ServerConfigRepository {

    public final ZoneDao dao;

    public ServerConfigRepository(AppDatabase database) {
        this.dao = database.getZoneDao();
    }

    public final ServerConfig loadServerConfig() {

        final ZoneDao zoneDao = this.dao;
        // The acquired statement is released in the finally block, together with closing the
        // cursor.
        RoomStatement query = RoomStatement.acquire(0, "SELECT * FROM serverconfig");
        AppDatabase appDatabase = (AppDatabase_Impl) zoneDao.database;
        // Throws if called on the main thread, so both load and save must run on a background
        // thread.
        appDatabase.assertNotMainThread();
        Cursor cursor = appDatabase.query(query, null);
        ArrayList serverConfigs;
        try {
            // Column indexes are looked up by name once, so the loop does not depend on column
            // order.
            int idIndex = CursorColumns.indexOf(cursor, "id");
            int stopListVersionIndex = CursorColumns.indexOf(cursor, "stopListVersion");
            int zoneListVersionIndex = CursorColumns.indexOf(cursor, "zoneListVersion");
            int openIdUrlIndex = CursorColumns.indexOf(cursor, "openIdUrl");
            int clientIdIndex = CursorColumns.indexOf(cursor, "OAuthClientId");
            int accountManagementUrlIndex = CursorColumns.indexOf(cursor, "accountManagementURL");
            int timeZoneIdIndex = CursorColumns.indexOf(cursor, "timeZoneIdForControllableTimes");
            serverConfigs = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ServerConfig serverConfig = new ServerConfig();
                // The id value is read but not stored.
                cursor.getInt(idIndex);
                serverConfig.stopListVersion = cursor.getLong(stopListVersionIndex);
                serverConfig.zoneListVersion = cursor.getLong(zoneListVersionIndex);
                serverConfig.oauthOpenIdUrl = !cursor.isNull(openIdUrlIndex) ? cursor.getString(openIdUrlIndex) : null;
                serverConfig.oauthClientId = !cursor.isNull(clientIdIndex) ? cursor.getString(clientIdIndex) : null;
                serverConfig.accountManagementUrl = !cursor.isNull(accountManagementUrlIndex) ? cursor.getString(accountManagementUrlIndex) : null;
                serverConfig.timeZoneId = !cursor.isNull(timeZoneIdIndex) ? cursor.getString(timeZoneIdIndex) : null;
                serverConfigs.add(serverConfig);
            }
        } finally {
            cursor.close();
            query.release();
        }

        // No row means nothing has been saved yet, so null is returned and callers must handle it.
        if (serverConfigs.isEmpty()) {
            return null;
        } else if (serverConfigs.size() != 1) {
            throw new IllegalStateException("Somehow several ServerConfig made it into the DB. This should never happen");
        } else {
            return (ServerConfig) serverConfigs.get(0);
        }
    }

    public final void saveServerConfig(final ServerConfig serverConfig) {
        ZoneDao zoneDao = this.dao;
        AppDatabase appDatabase = (AppDatabase_Impl) zoneDao.database;
        appDatabase.assertNotMainThread();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the transaction back.
        appDatabase.beginTransaction();
        try {
            MultiEntityInsertAdapter insertAdapter = (MultiEntityInsertAdapter) zoneDao.insertAdapter;
            SupportSqlStatement acquire = insertAdapter.acquire();
            try {
                insertAdapter.bind(acquire, serverConfig);
                acquire.executeInsert();
            } finally {
                // The statement goes back to the adapter even when the insert fails.
                insertAdapter.release(acquire);
            }
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}
