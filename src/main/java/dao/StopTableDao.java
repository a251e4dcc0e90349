/*
 * Reads and writes stop rows through the Room database. Inserts of a whole collection run in one
 * transaction. All three reads go through one query helper, which turns each cursor row into a
 * Stop carrying its favourite rank.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collection;

import app.booking2.BookingQueries;
import app.data.dao.MultiEntityDeleteAdapter;
import app.data.dao.MultiEntityInsertAdapter;
import stops.Stop;

/**
 * The Stop table.
 */
public final class StopTableDao {
    public final AppDatabase_Impl database;
    public final MultiEntityInsertAdapter insertAdapter;
    public final MultiEntityDeleteAdapter deleteAdapter;
    public final BookingQueries rankUpdate;

    public StopTableDao(AppDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new MultiEntityInsertAdapter(database, 3);
        this.deleteAdapter = new MultiEntityDeleteAdapter(database, 1);
        this.rankUpdate = new BookingQueries(database, 3);
    }

    public void insertAll(Collection stops) {
        // Throws when called on the main thread unless the database allows it, so callers must use
        // a background thread.
        database.assertNotMainThread();
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // every row of the batch.
        database.beginTransaction();
        try {
            insertAdapter.insert(stops);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public ArrayList getAll() {
        return query(RoomSQLiteQuery.acquire("SELECT * FROM stop", 0));
    }

    public ArrayList getFavorites() {
        // Only stops with a positive favorite_rank count as favourites; a rank of 0 or below is
        // excluded.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM stop WHERE favorite_rank > 0", 0));
    }

    public Stop findById(String id) {
        // The 1 is the number of bind arguments; the id is bound to the placeholder rather than
        // pasted into the SQL.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM stop WHERE id = ?", 1);
        statement.bindString(1, id);
        ArrayList stops = query(statement);
        // Returns null when no row matches; with several matches, the first cursor row wins.
        return stops.isEmpty() ? null : (Stop) stops.get(0);
    }

    private ArrayList query(RoomSQLiteQuery statement) {
        database.assertNotMainThread();
        Cursor cursor = database.query(statement, null);
        try {
            // Column indexes are looked up by name once per query; a missing column throws before
            // any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int lonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int rankIndex = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_rank");
            ArrayList stops = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only id and name are checked for NULL; the coordinates and the rank are read
                // straight as numbers.
                Stop stop = new Stop(cursor.isNull(idIndex) ? null : cursor.getString(idIndex),
                        cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                        cursor.getDouble(latIndex), cursor.getDouble(lonIndex));
                // favoriteRank is set after construction because the constructor takes only the
                // id, the name and the position.
                stop.favoriteRank = cursor.getInt(rankIndex);
                stops.add(stop);
            }
            return stops;
        } finally {
            // The finally block closes the cursor and releases the statement back to Room even
            // when mapping a row throws.
            cursor.close();
            statement.release();
        }
    }
}
