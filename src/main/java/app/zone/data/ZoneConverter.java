package app.zone.data;

import D.f_2;

import android.database.Cursor;

import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;
import com.bratanix.android.bobapp.common.exceptions.ZoneNotFoundException;

import app.data.dao.MultiEntityDeleteAdapter;
import app.data.dao.ServerConfigDao;
import app.data.model.FavoriteZone;
import app.data.statements.ZoneRankStatement;
import n0.k_2;
import n0.m;
import s0.j_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ZoneConverter {

    public final ServerConfigDao zoneDao;

    public ZoneConverter(AppDatabase context) {
        this.zoneDao = context.getServerConfigDao();
    }

    /**
     * The finally block closes the cursor and releases the query on every path, including when
     * reading throws.
     */
    public final int getMaxFavoriteRank() {
        ServerConfigDao serverConfigDao = this.zoneDao;
        int maxRank = 0;
        k_2 query = k_2.z(0, "SELECT MAX(favorite_rank) FROM zone");
        AppDatabase roomDatabase = (AppDatabase_Impl) serverConfigDao.context;
        roomDatabase.c();
        Cursor cursor = roomDatabase.m(query, null);
        try {
            if (cursor.moveToFirst()) {
                maxRank = cursor.getInt(0);
            }
            return maxRank;
        } finally {
            cursor.close();
            query.T();
        }
    }

    /**
     * Never returns null: a missing id throws ZoneNotFoundException. rethrow passes every failure
     * on unchanged and unwrapped.
     */
    public final FavoriteZone getZoneById(String str) {
        ServerConfigDao serverConfigDao = this.zoneDao;
        try {
            FavoriteZone zoneById = serverConfigDao.getZoneById(str);
            if (zoneById != null) {
                return zoneById;
            }
            throw new ZoneNotFoundException(f_2.h("Zone with id ", str, " not found in the DB"));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Favorites are read before anything changes so their ranks can be written back after the
     * reinsert. Stored zones not in collection are deleted in one transaction; contains relies on
     * FavoriteZone equality.
     */
    public final void syncZones(Collection collection) {
        ArrayList arrayList = new ArrayList();
        ServerConfigDao serverConfigDao = this.zoneDao;
        ArrayList<FavoriteZone> allZones = serverConfigDao.getFavoriteZones();
        Iterator<FavoriteZone> it = serverConfigDao.getAllZones().iterator();
        while (it.hasNext()) {
            FavoriteZone next = it.next();
            if (!collection.contains(next)) {
                arrayList.add(next);
            }
        }
        AppDatabase roomDatabase = (AppDatabase_Impl) serverConfigDao.context;
        roomDatabase.c();
        roomDatabase.d();
        try {
            ((MultiEntityDeleteAdapter) serverConfigDao.graph).r(arrayList);
            roomDatabase.o();
        } finally {
            roomDatabase.l();
        }
        // The insert runs outside the delete transaction. A failure here leaves the deletions
        // committed.
        serverConfigDao.insertAll(collection);
        Iterator<FavoriteZone> it2 = allZones.iterator();
        while (it2.hasNext()) {
            FavoriteZone next2 = it2.next();
            String id = next2.id;
            int rank = next2.rank;
            // Each rank update runs in its own transaction. A failure stops the loop with the
            // earlier updates kept.
            roomDatabase.c();
            m sharedSQLiteStatement = (ZoneRankStatement) serverConfigDao.destinations;
            j_2 acquire = sharedSQLiteStatement.a();
            acquire.q(1, rank);
            // A null id is bound as SQL NULL instead of a string.
            if (id == null) {
                acquire.C(2);
            } else {
                acquire.o(2, id);
            }
            roomDatabase.d();
            try {
                acquire.w();
                roomDatabase.o();
            } finally {
                roomDatabase.l();
                // The statement goes back to the shared statement on every path.
                sharedSQLiteStatement.n(acquire);
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
