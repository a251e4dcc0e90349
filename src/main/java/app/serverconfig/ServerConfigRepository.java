/*
 * Reads and writes the stored ServerConfig row through Room. loadServerConfig runs a raw query on
 * the database held by the ZoneDao, maps every row and accepts at most one. saveServerConfig
 * inserts a config inside a transaction through the DAO's insert adapter. Both methods must run
 * off the main thread.
 */
package app.serverconfig;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.util.ArrayList;

import app.core.ZoneDao;
import app.data.dao.MultiEntityInsertAdapter;

import config.ServerConfig;

public final class ServerConfigRepository {

    /**
     * Its primary field is cast to the database, and its secondary field to the insert adapter
     * used for saving.
     */
    public final ZoneDao dao;

    public ServerConfigRepository(AppDatabase database) {
        this.dao = database.getZoneDao();
    }

    public final ServerConfig loadServerConfig() {

        final ZoneDao zoneDao = this.dao;
        // Acquired from Room's query pool with no bind arguments, and released in the finally
        // block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM serverconfig", 0);
        AppDatabase appDatabase = (AppDatabase_Impl) zoneDao.primary;
        // Room throws here when called on the main thread, unless main-thread queries are allowed,
        // so no query runs there.
        appDatabase.assertNotMainThread();
        Cursor cursor = appDatabase.query(query, null);
        ArrayList serverConfigs;
        try {
            // getColumnIndexOrThrow fails with IllegalArgumentException if the table lacks a
            // column, and the finally block still closes the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int stopListVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stopListVersion");
            int zoneListVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zoneListVersion");
            int openIdUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "openIdUrl");
            int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "OAuthClientId");
            int accountManagementUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountManagementURL");
            int timeZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeZoneIdForControllableTimes");
            serverConfigs = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ServerConfig serverConfig = new ServerConfig();
                cursor.getInt(idIndex);
                serverConfig.stopListVersion = cursor.getLong(stopListVersionIndex);
                serverConfig.zoneListVersion = cursor.getLong(zoneListVersionIndex);
                // Nullable text columns are checked with isNull, so a NULL value maps to a null
                // field.
                serverConfig.openIdUrl = !cursor.isNull(openIdUrlIndex) ? cursor.getString(openIdUrlIndex) : null;
                serverConfig.OAuthClientId = !cursor.isNull(clientIdIndex) ? cursor.getString(clientIdIndex) : null;
                serverConfig.accountManagementURL = !cursor.isNull(accountManagementUrlIndex) ? cursor.getString(accountManagementUrlIndex) : null;
                serverConfig.timeZoneIdForControllableTimes = !cursor.isNull(timeZoneIdIndex) ? cursor.getString(timeZoneIdIndex) : null;
                serverConfigs.add(serverConfig);
            }
        } finally {
            // The cursor is closed and the query released even when a column lookup or the row
            // mapping throws.
            cursor.close();
            query.release();
        }

        // An empty table yields null, exactly one row is returned as the config, and two or more
        // rows throw IllegalStateException.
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
        AppDatabase appDatabase = (AppDatabase_Impl) zoneDao.primary;
        appDatabase.assertNotMainThread();
        // The insert runs in a transaction; setTransactionSuccessful is reached only if the insert
        // succeeds, and otherwise endTransaction rolls the insert back.
        appDatabase.beginTransaction();
        try {
            MultiEntityInsertAdapter insertAdapter = (MultiEntityInsertAdapter) zoneDao.secondary;
            // The pooled statement is bound from the config, executed, and released in the inner
            // finally even if binding or execution fails.
            SupportSQLiteStatement acquire = insertAdapter.acquire();
            try {
                insertAdapter.bind(acquire, serverConfig);
                acquire.executeInsert();
            } finally {
                insertAdapter.release(acquire);
            }
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}
