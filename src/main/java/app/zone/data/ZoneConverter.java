/*
 * Reads and synchronizes the local zone table through a ServerConfigDao taken from the app
 * database. getMaxFavoriteRank and getZoneById are lookups, and syncZones replaces the stored zone
 * set with a given collection while keeping the favorite ranks that existed before.
 * getMaxFavoriteRank and syncZones assert they are off the main thread, so they must be called
 * from a background thread.
 */
package app.zone.data;

import android.database.Cursor;

import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;
import com.bratanix.android.bobapp.common.exceptions.ZoneNotFoundException;

import app.data.dao.MultiEntityDeleteAdapter;
import app.data.dao.ServerConfigDao;
import app.booking2.BookingQueries;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import zones.FavoriteZone;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ZoneConverter {

    public final ServerConfigDao zoneDao;

    public ZoneConverter(AppDatabase context) {
        this.zoneDao = context.getServerConfigDao();
    }

    public final int getMaxFavoriteRank() {
        ServerConfigDao serverConfigDao = this.zoneDao;
        int maxRank = 0;
        // The aggregate yields at most one row, whose single column is read as the highest stored
        // rank.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(favorite_rank) FROM zone", 0);
        AppDatabase roomDatabase = (AppDatabase_Impl) serverConfigDao.host;
        roomDatabase.assertNotMainThread();
        Cursor cursor = roomDatabase.query(query, null);
        try {
            // If the cursor has no row, the method returns 0.
            if (cursor.moveToFirst()) {
                maxRank = cursor.getInt(0);
            }
            return maxRank;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public final FavoriteZone getZoneById(String str) throws ZoneNotFoundException {
        ServerConfigDao serverConfigDao = this.zoneDao;
        try {
            FavoriteZone zoneById = serverConfigDao.getZone(str);
            if (zoneById != null) {
                return zoneById;
            }
            // A missing zone is reported by throwing instead of returning null.
            throw new ZoneNotFoundException("Zone with id " + str + " not found in the DB");
        } catch (Throwable error) {
            // rethrow passes both the DAO's exceptions and the not-found exception through without
            // wrapping them.
            throw rethrow(error);
        }
    }

    public final void syncZones(Collection collection) {
        ArrayList arrayList = new ArrayList();
        ServerConfigDao serverConfigDao = this.zoneDao;
        // Favorites are captured before any change, so their ranks can be written back after the
        // new zones are inserted below.
        ArrayList<FavoriteZone> allZones = serverConfigDao.getFavoriteZones();
        Iterator<FavoriteZone> it = serverConfigDao.getAllZones().iterator();
        while (it.hasNext()) {
            FavoriteZone next = it.next();
            // Stored zones missing from the new collection are gathered for deletion; contains
            // depends on how FavoriteZone defines equality.
            if (!collection.contains(next)) {
                arrayList.add(next);
            }
        }
        AppDatabase roomDatabase = (AppDatabase_Impl) serverConfigDao.host;
        roomDatabase.assertNotMainThread();
        // All deletions run in one transaction, so either every stale zone is removed or none is.
        roomDatabase.beginTransaction();
        try {
            ((MultiEntityDeleteAdapter) serverConfigDao.secondary).handleMultiple(arrayList);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        // The new collection is inserted as a separate step, after the deletion transaction has
        // ended.
        serverConfigDao.insertAll(collection);
        // Each captured favorite gets its old rank written back by id; for example, a favorite
        // with rank 2 and id z1 binds 2 to parameter 1 and z1 to parameter 2.
        Iterator<FavoriteZone> it2 = allZones.iterator();
        while (it2.hasNext()) {
            FavoriteZone next2 = it2.next();
            String id = next2.id;
            int rank = next2.favoriteRank;
            roomDatabase.assertNotMainThread();
            SharedSQLiteStatement sharedSQLiteStatement = (BookingQueries) serverConfigDao.extra;
            SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
            acquire.bindLong(1, rank);
            // A null id is bound as SQL NULL, because bindString does not accept null.
            if (id == null) {
                acquire.bindNull(2);
            } else {
                acquire.bindString(2, id);
            }
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
                // Releasing the acquired statement in finally lets the next loop iteration reuse
                // the shared statement.
                sharedSQLiteStatement.release(acquire);
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
