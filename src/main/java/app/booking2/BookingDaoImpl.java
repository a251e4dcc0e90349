/*
 * Reads and writes booking rows through Room, orders graph nodes so each comes after its
 * dependencies, and, as a Provider, builds the Retrofit ApiService. Inserts run in one transaction
 * through BookingInsertAdapter. Reads turn each cursor row back into a BookingDb, rebuilding its
 * nested stops, zone, via segment and passenger counts from prefixed columns. The four Object
 * fields are shared state whose runtime type depends on which method uses them.
 */
package app.booking2;

import android.content.Context;
import android.database.Cursor;

import androidx.collection.SimpleArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.google.gson.Gson;
import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiService;

import app.di.providers.ApiKeyInterceptor;

import fare.PassengerCounts;

import trip.TripSegmentInfo;

import status.StatusNames;

import inject.Provider;

import zones.FavoriteZone;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class BookingDaoImpl implements Provider {
    /**
     * Each method casts these fields differently. depthFirstSort reads insertionAdapter as a
     * SimpleArrayMap from node to dependency list. insertBookings reads it as a
     * BookingInsertAdapter and database as AppDatabase_Impl. get() reads all four as Providers of
     * Context, Gson, API key and base URL. A field holding the wrong type fails with
     * ClassCastException.
     */
    public Object typeface;
    public Object database;
    public Object rootNode;
    public Object insertionAdapter;

    // Depth-first visit that appends a node after all of its dependencies.
    public void depthFirstSort(Object node, ArrayList result, HashSet visiting) {
        // A node already in result is finished, so a node shared by two parents (A→B, A→C, B→D,
        // C→D) is appended once: when C reaches D, D is already there and the call returns.
        if (result.contains(node)) {
            return;
        }
        // visiting holds only the nodes on the current recursion path, so meeting one again means
        // the path loops back; for example A→B→A throws when B recurses into A.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node missing from the map yields null and is treated as having no dependencies. With
        // A→[B] and B→[C], a call on A appends C, then B, then A.
        ArrayList dependencies = (ArrayList) ((SimpleArrayMap) insertionAdapter).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                depthFirstSort(dependencies.get(i), result, visiting);
            }
        }
        // Removing the node before appending keeps visiting equal to the live path, so later
        // siblings that reach it are stopped by the result check instead of being reported as a
        // cycle.
        visiting.remove(node);
        result.add(node);
    }

    public void insertBookings(Collection bookings) {
        AppDatabase db = (AppDatabase_Impl) this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            ((BookingInsertAdapter) this.insertionAdapter).insert(bookings);
            // Marking success is what makes endTransaction commit. If insert throws, this line is
            // skipped and endTransaction in the finally block rolls back the whole batch.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns every booking whose stored validity name matches the given code; no match gives an
     * empty list.
     */
    public ArrayList getBookingsByValidityStatus(int validityStatus) {
        // The insert targets `BookingDb`; SQLite table names are case-insensitive, so both refer
        // to the same table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookingdb WHERE validityStatus=?", 1);
        // Converted with the same StatusNames.toName that bind uses for the validity column, so
        // stored and searched text agree.
        query.bindString(1, StatusNames.toName(validityStatus));
        AppDatabase db = (AppDatabase_Impl) this.database;
        db.assertNotMainThread();
        boolean manualSelection = false;
        Cursor cursor = db.query(query, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int validityStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validityStatus");
            int bookingDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookingDate");
            int expirationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expirationDate");
            int zonesSequenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zonesSequence");
            int priceClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priceClass");
            int barcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "barcode");
            int depStopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depStop_id");
            int depStopNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depStop_name");
            int depStopLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depStop_latitude");
            int depStopLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "depStop_longitude");
            int arrStopIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrStop_id");
            int arrStopNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrStop_name");
            int arrStopLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrStop_latitude");
            int arrStopLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrStop_longitude");
            int arrZoneIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrZone_id");
            int arrZoneNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "arrZone_name");
            int viaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "via_id");
            int viaNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "via_name");
            int viaManualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "via_availableToManualSelection");
            int viaShortDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "via_shortDistanceAvailable");
            int adultsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_adults");
            int childrenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_children");
            int pupilsOver14Index = CursorUtil.getColumnIndexOrThrow(cursor, "options_pupilsOver14");
            int pupilsUnder14Index = CursorUtil.getColumnIndexOrThrow(cursor, "options_pupilsUnder14");
            int connectionAdultsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_connectionAdults");
            int connectionChildrenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_connectionChildren");
            int shortTripsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_shortTrips");
            int bikesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_bikes");
            int nightAddonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_nightAddon");
            int firstClassAddonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "options_firstClassAddon");
            ArrayList bookings = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                int status = StatusNames.bookingStatus(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                String validityName = cursor.isNull(validityStatusIndex) ? null : cursor.getString(validityStatusIndex);
                // ASSUMED_VALID maps to 2, KNOWN_EXPIRED to 3 and any other name to 1; a stored
                // "KNOWN_EXPIRED" yields validityStatus 3.
                int validity = validityName.equals("ASSUMED_VALID") ? 2 : validityName.equals("KNOWN_EXPIRED") ? 3 : 1;
                Date bookingDate = new Date(cursor.getLong(bookingDateIndex));
                Date expirationDate = new Date(cursor.getLong(expirationDateIndex));
                // The column holds a JSON list, and a NULL column gives a null list rather than an
                // empty one.
                List<FavoriteZone> zones = ZoneSequenceParser.parseZones(cursor.isNull(zonesSequenceIndex) ? null : cursor.getString(zonesSequenceIndex));
                String priceClass = cursor.isNull(priceClassIndex) ? null : cursor.getString(priceClassIndex);
                String barcode = cursor.isNull(barcodeIndex) ? null : cursor.getString(barcodeIndex);
                // A stop is null only when all four of its columns are NULL, which is how bind
                // stores a null stop; the arrival zone below follows the same rule over its two
                // columns.
                Stop depStop = (cursor.isNull(depStopIdIndex) && cursor.isNull(depStopNameIndex) && cursor.isNull(depStopLatitudeIndex) && cursor.isNull(depStopLongitudeIndex)) ? null : new Stop(cursor.isNull(depStopIdIndex) ? null : cursor.getString(depStopIdIndex), cursor.isNull(depStopNameIndex) ? null : cursor.getString(depStopNameIndex), cursor.getDouble(depStopLatitudeIndex), cursor.getDouble(depStopLongitudeIndex));
                Stop arrStop = (cursor.isNull(arrStopIdIndex) && cursor.isNull(arrStopNameIndex) && cursor.isNull(arrStopLatitudeIndex) && cursor.isNull(arrStopLongitudeIndex)) ? null : new Stop(cursor.isNull(arrStopIdIndex) ? null : cursor.getString(arrStopIdIndex), cursor.isNull(arrStopNameIndex) ? null : cursor.getString(arrStopNameIndex), cursor.getDouble(arrStopLatitudeIndex), cursor.getDouble(arrStopLongitudeIndex));
                Zone arrZone = (cursor.isNull(arrZoneIdIndex) && cursor.isNull(arrZoneNameIndex)) ? null : new Zone(cursor.isNull(arrZoneIdIndex) ? null : cursor.getString(arrZoneIdIndex), cursor.isNull(arrZoneNameIndex) ? null : cursor.getString(arrZoneNameIndex));
                // The via segment is built when any of its four columns is non-NULL, otherwise it
                // stays null, mirroring bind's all-NULL encoding.
                if (!cursor.isNull(viaIdIndex) || !cursor.isNull(viaNameIndex) || !cursor.isNull(viaManualIndex) || !cursor.isNull(viaShortDistanceIndex)) {
                    String viaId = cursor.isNull(viaIdIndex) ? null : cursor.getString(viaIdIndex);
                    String viaName = cursor.isNull(viaNameIndex) ? null : cursor.getString(viaNameIndex);
                    if (cursor.getInt(viaManualIndex) != 0) {
                        manualSelection = true;
                    }
                    bookings.add(new BookingDb(id, status, validity, depStop, arrStop, arrZone, new TripSegmentInfo(viaId, viaName, manualSelection, cursor.getInt(viaShortDistanceIndex) != 0), new PassengerCounts(cursor.getInt(adultsIndex), cursor.getInt(childrenIndex), cursor.getInt(pupilsOver14Index), cursor.getInt(pupilsUnder14Index), cursor.getInt(connectionAdultsIndex), cursor.getInt(connectionChildrenIndex), cursor.getInt(shortTripsIndex), cursor.getInt(bikesIndex), cursor.getInt(nightAddonIndex), cursor.getInt(firstClassAddonIndex)), bookingDate, expirationDate, priceClass, zones, barcode));
                    // The flag is declared outside the loop, so without this reset a true value
                    // would carry into the next via row whose column is 0.
                    manualSelection = false;
                } else {
                    // Passenger counts are always rebuilt as a non-null PassengerCounts from the
                    // ten option columns, even for rows where bind stored NULLs.
                    bookings.add(new BookingDb(id, status, validity, depStop, arrStop, arrZone, null, new PassengerCounts(cursor.getInt(adultsIndex), cursor.getInt(childrenIndex), cursor.getInt(pupilsOver14Index), cursor.getInt(pupilsUnder14Index), cursor.getInt(connectionAdultsIndex), cursor.getInt(connectionChildrenIndex), cursor.getInt(shortTripsIndex), cursor.getInt(bikesIndex), cursor.getInt(nightAddonIndex), cursor.getInt(firstClassAddonIndex)), bookingDate, expirationDate, priceClass, zones, barcode));
                }
            }
            return bookings;
        } finally {
            // The cursor is closed and the query released back to Room's pool whether mapping
            // succeeds or throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((Provider) database).get();
        Gson gson = (Gson) ((Provider) insertionAdapter).get();
        String apiKey = (String) ((Provider) rootNode).get();
        String baseUrl = (String) ((Provider) typeface).get();
        // 10485760 bytes is 10 × 1024 × 1024, a 10 MiB HTTP cache in the app's cache directory.
        Cache cache = new Cache(context.getCacheDir(), 10485760);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connecting may take up to 10 seconds, and reading and writing up to 30 seconds each,
        // before a call fails.
        builder.connectTimeout(10L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        builder.cache(cache);
        builder.addInterceptor(new ApiKeyInterceptor(apiKey, 1));
        ApiService service = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build()).build().create(ApiService.class);
        java.util.Objects.requireNonNull(service);
        return service;
    }

    /**
     * Leaves all four fields null; they must be assigned before any method runs, or the casts and
     * calls on them fail.
     */
    public BookingDaoImpl() {}
}
