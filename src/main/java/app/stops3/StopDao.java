/*
 * Wraps the stop table DAO with queries and a sync routine, all of which must run off the main
 * thread. getMaxFavoriteRank and searchByName run Room queries on the DAO's database and always
 * release their cursor and statement in finally blocks. syncStops reads the current favorites
 * first, deletes stored stops missing from the new set, inserts the new set, then writes each
 * saved favorite rank back by id.
 */
package app.stops3;


import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.exceptions.StopNotFoundException;

import dao.StopTableDao;

import java.util.ArrayList;
import java.util.Collection;

import stops.Stop;


public final class StopDao {
    public final StopTableDao dao;

    public StopDao(AppDatabase database) {
        dao = database.getStopDao();
    }

    /**
     * Returns 0 when the cursor yields no row.
     */
    public int getMaxFavoriteRank() {
        StopTableDao stopTable = dao;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT MAX(favorite_rank) FROM stop", 0);
        AppDatabase database = stopTable.database;
        // Room throws here when called on the main thread, so callers must use a background
        // thread.
        database.assertNotMainThread();
        Cursor cursor = database.query(statement, null);
        // The finally block closes the cursor and returns the pooled query even when reading
        // throws.
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Never returns null: a missing id becomes StopNotFoundException carrying that id.
     */
    public Stop findStopById(String stopId) throws StopNotFoundException {
        Stop stop = dao.findById(stopId);
        if (stop == null) {
            throw new StopNotFoundException("Stop with id " + stopId + " not found in the DB");
        }
        return stop;
    }

    public void syncStops(Collection stops) {
        StopTableDao stopTable = dao;
        // Favorites are read before any delete or insert, so the ranks held in these objects
        // survive to be written back afterwards.
        ArrayList oldFavorites = stopTable.getFavorites();
        ArrayList toDelete = new ArrayList<>();
        ArrayList all = stopTable.getAll();
        for (Stop stop : (ArrayList<Stop>) all) {
            // Matching uses Stop.equals through contains; an empty incoming collection marks every
            // stored stop for deletion.
            if (!stops.contains(stop)) {
                toDelete.add(stop);
            }
        }
        AppDatabase database = stopTable.database;
        database.assertNotMainThread();
        // All deletes share one transaction, so either all of them are applied or none are.
        database.beginTransaction();
        try {
            stopTable.deleteAdapter.handleMultiple(toDelete);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // Inserting runs only after the delete transaction has ended.
        stopTable.insertAll(stops);
        // write the ranks read before the update back to the stops
        for (Stop stop : (ArrayList<Stop>) oldFavorites) {
            String id = stop.id;
            int rank = stop.favoriteRank;
            database.assertNotMainThread();
            SharedSQLiteStatement stmt = stopTable.rankUpdate;
            SupportSQLiteStatement sqlStatement = stmt.acquire();
            // The rank binds to the first placeholder and the id to the second; a null id is bound
            // as SQL NULL.
            sqlStatement.bindLong(1, rank);
            if (id == null) {
                sqlStatement.bindNull(2);
            } else {
                sqlStatement.bindString(2, id);
            }
            // Each rank update gets its own transaction, and the shared statement is released in
            // finally so it can be reused on the next iteration.
            database.beginTransaction();
            try {
                sqlStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                stmt.release(sqlStatement);
            }
        }
    }

    /**
     * Matches stops whose name contains the given text anywhere, because the bound value is
     * wrapped in % wildcards; for example "bahn" matches "Hauptbahnhof". A null name is bound as
     * NULL, which makes LIKE match no rows.
     */
    public ArrayList searchByName(String name) {
        StopTableDao stopTable = dao;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM stop WHERE name LIKE '%' || ? || '%'", 1);
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        AppDatabase database = stopTable.database;
        database.assertNotMainThread();
        ArrayList stops;
        Cursor cursor = database.query(statement, null);
        try {
            // Column indexes are looked up once before the loop, and the lookup throws if any
            // named column is missing.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_rank");
            stops = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String nm = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                double lat = cursor.getDouble(latIndex);
                double lon = cursor.getDouble(lonIndex);
                Stop item = new Stop(id, nm, lat, lon);
                // favoriteRank is not a constructor argument, so it is set on each Stop after it
                // is built.
                item.favoriteRank = cursor.getInt(rankIndex);
                stops.add(item);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        return stops;
    }
}
