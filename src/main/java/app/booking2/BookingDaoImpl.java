package app.booking2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;

import androidx.emoji2.text.j_2;
import androidx.emoji2.text.n_2;
import androidx.fragment.app.z0;

import com.google.gson.Gson;
import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import M.y_2;

import api.ApiService;

import app.di.providers.ApiKeyInterceptor;

import fare.PassengerCounts;

import trip.TripSegmentInfo;

import status.StatusNames;

import zones.FavoriteZone;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import q.k_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Its four fields are reused for unrelated roles depending on which constructor or method is used,
 * so each method casts them to the type it expects.
 */
public final class BookingDaoImpl implements d4.a_2 {
    public Object typeface;
    public Object database;
    public Object rootNode;
    public Object insertionAdapter;

    // Builds the emoji lookup from the font's metadata list.
    public BookingDaoImpl(Typeface typeface, W.b_2 metadataList) {
        this.typeface = typeface;
        this.database = metadataList;
        rootNode = new n_2(1024);
        // Field 6 is the metadata list vector; an offset of 0 means it is absent and the length is
        // 0.
        int listOffset = metadataList.a(6);
        int listLength;
        if (listOffset != 0) {
            int vectorPosition = listOffset + metadataList.a;
            int vectorStart = ((ByteBuffer) metadataList.d).getInt(vectorPosition) + vectorPosition;
            listLength = ((ByteBuffer) metadataList.d).getInt(vectorStart);
        } else {
            listLength = 0;
        }
        // Two chars per entry, enough for one codepoint written with Character.toChars even if it
        // needs a surrogate pair.
        insertionAdapter = new char[listLength * 2];
        int countOffset = metadataList.a(6);
        int count;
        if (countOffset != 0) {
            int vectorPosition = countOffset + metadataList.a;
            int vectorStart = ((ByteBuffer) metadataList.d).getInt(vectorPosition) + vectorPosition;
            count = ((ByteBuffer) metadataList.d).getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; index++) {
            j_2 metadata = new j_2(this, index);
            y_2 item = metadata.c();
            int codepointOffset = item.a(4);
            int codepoint = codepointOffset != 0 ? ((ByteBuffer) item.d).getInt(codepointOffset + item.a) : 0;
            int charIndex = index * 2;
            Character.toChars(codepoint, (char[]) insertionAdapter, charIndex);
            // Each entry must have at least one codepoint, otherwise the trie insert below would
            // get a negative end index.
            L0.a_2.n("invalid metadata codepoint length", metadata.b() > 0);
            int lastCodepoint = metadata.b() - 1;
            ((n_2) rootNode).a(metadata, 0, lastCodepoint);
        }
    }

    // Depth-first visit that appends a node after all of its dependencies.
    public void depthFirstSort(Object node, ArrayList result, HashSet visiting) {
        // Already placed nodes are skipped, so shared dependencies appear once in the result.
        if (result.contains(node)) {
            return;
        }
        // A node seen again while still on the current path means a cycle, which has no valid
        // order.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList dependencies = (ArrayList) ((k_2) insertionAdapter).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                depthFirstSort(dependencies.get(i), result, visiting);
            }
        }
        // Removed only after its dependencies are placed, so the result lists dependencies before
        // dependents.
        visiting.remove(node);
        result.add(node);
    }

    /**
     * The insert and its success mark run inside one transaction; if the insert throws, the
     * finally block ends it without success and nothing is committed.
     */
    public void insertBookings(Collection bookings) {
        AppDatabase db = (AppDatabase_Impl) this.database;
        db.c();
        db.d();
        try {
            ((BookingInsertAdapter) this.insertionAdapter).s(bookings);
            db.o();
        } finally {
            db.l();
        }
    }

    public ArrayList getBookingsByValidityStatus(int validityStatus) {
        n0.k_2 query = n0.k_2.z(1, "SELECT * FROM bookingdb WHERE validityStatus=?");
        // Filters by the stored validity name, matching how the adapter writes it.
        query.o(1, StatusNames.toName(validityStatus));
        AppDatabase db = (AppDatabase_Impl) this.database;
        db.c();
        boolean manualSelection = false;
        Cursor cursor = db.m(query, null);
        try {
            int idIndex = z0.r(cursor, "id");
            int statusIndex = z0.r(cursor, "status");
            int validityStatusIndex = z0.r(cursor, "validityStatus");
            int bookingDateIndex = z0.r(cursor, "bookingDate");
            int expirationDateIndex = z0.r(cursor, "expirationDate");
            int zonesSequenceIndex = z0.r(cursor, "zonesSequence");
            int priceClassIndex = z0.r(cursor, "priceClass");
            int barcodeIndex = z0.r(cursor, "barcode");
            int depStopIdIndex = z0.r(cursor, "depStop_id");
            int depStopNameIndex = z0.r(cursor, "depStop_name");
            int depStopLatitudeIndex = z0.r(cursor, "depStop_latitude");
            int depStopLongitudeIndex = z0.r(cursor, "depStop_longitude");
            int arrStopIdIndex = z0.r(cursor, "arrStop_id");
            int arrStopNameIndex = z0.r(cursor, "arrStop_name");
            int arrStopLatitudeIndex = z0.r(cursor, "arrStop_latitude");
            int arrStopLongitudeIndex = z0.r(cursor, "arrStop_longitude");
            int arrZoneIdIndex = z0.r(cursor, "arrZone_id");
            int arrZoneNameIndex = z0.r(cursor, "arrZone_name");
            int viaIdIndex = z0.r(cursor, "via_id");
            int viaNameIndex = z0.r(cursor, "via_name");
            int viaManualIndex = z0.r(cursor, "via_availableToManualSelection");
            int viaShortDistanceIndex = z0.r(cursor, "via_shortDistanceAvailable");
            int adultsIndex = z0.r(cursor, "options_adults");
            int childrenIndex = z0.r(cursor, "options_children");
            int pupilsOver14Index = z0.r(cursor, "options_pupilsOver14");
            int pupilsUnder14Index = z0.r(cursor, "options_pupilsUnder14");
            int connectionAdultsIndex = z0.r(cursor, "options_connectionAdults");
            int connectionChildrenIndex = z0.r(cursor, "options_connectionChildren");
            int shortTripsIndex = z0.r(cursor, "options_shortTrips");
            int bikesIndex = z0.r(cursor, "options_bikes");
            int nightAddonIndex = z0.r(cursor, "options_nightAddon");
            int firstClassAddonIndex = z0.r(cursor, "options_firstClassAddon");
            ArrayList bookings = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                int status = android.support.v4.media.session.b_2.P(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
                String validityName = cursor.isNull(validityStatusIndex) ? null : cursor.getString(validityStatusIndex);
                // Any name other than ASSUMED_VALID or KNOWN_EXPIRED maps to 1; a NULL column
                // throws here.
                int validity = validityName.equals("ASSUMED_VALID") ? 2 : validityName.equals("KNOWN_EXPIRED") ? 3 : 1;
                // getLong on a NULL date column returns 0, giving the epoch rather than a null
                // Date.
                Date bookingDate = new Date(cursor.getLong(bookingDateIndex));
                Date expirationDate = new Date(cursor.getLong(expirationDateIndex));
                List<FavoriteZone> zones = ZoneSequenceParser.parseZones(cursor.isNull(zonesSequenceIndex) ? null : cursor.getString(zonesSequenceIndex));
                String priceClass = cursor.isNull(priceClassIndex) ? null : cursor.getString(priceClassIndex);
                String barcode = cursor.isNull(barcodeIndex) ? null : cursor.getString(barcodeIndex);
                // A stop is null only when all four of its columns are NULL, mirroring how the
                // adapter writes a missing stop.
                Stop depStop = (cursor.isNull(depStopIdIndex) && cursor.isNull(depStopNameIndex) && cursor.isNull(depStopLatitudeIndex) && cursor.isNull(depStopLongitudeIndex)) ? null : new Stop(cursor.isNull(depStopIdIndex) ? null : cursor.getString(depStopIdIndex), cursor.isNull(depStopNameIndex) ? null : cursor.getString(depStopNameIndex), cursor.getDouble(depStopLatitudeIndex), cursor.getDouble(depStopLongitudeIndex));
                Stop arrStop = (cursor.isNull(arrStopIdIndex) && cursor.isNull(arrStopNameIndex) && cursor.isNull(arrStopLatitudeIndex) && cursor.isNull(arrStopLongitudeIndex)) ? null : new Stop(cursor.isNull(arrStopIdIndex) ? null : cursor.getString(arrStopIdIndex), cursor.isNull(arrStopNameIndex) ? null : cursor.getString(arrStopNameIndex), cursor.getDouble(arrStopLatitudeIndex), cursor.getDouble(arrStopLongitudeIndex));
                Zone arrZone = (cursor.isNull(arrZoneIdIndex) && cursor.isNull(arrZoneNameIndex)) ? null : new Zone(cursor.isNull(arrZoneIdIndex) ? null : cursor.getString(arrZoneIdIndex), cursor.isNull(arrZoneNameIndex) ? null : cursor.getString(arrZoneNameIndex));
                // A via object is rebuilt if any of its four columns is non-NULL.
                if (!cursor.isNull(viaIdIndex) || !cursor.isNull(viaNameIndex) || !cursor.isNull(viaManualIndex) || !cursor.isNull(viaShortDistanceIndex)) {
                    String viaId = cursor.isNull(viaIdIndex) ? null : cursor.getString(viaIdIndex);
                    String viaName = cursor.isNull(viaNameIndex) ? null : cursor.getString(viaNameIndex);
                    if (cursor.getInt(viaManualIndex) != 0) {
                        manualSelection = true;
                    }
                    bookings.add(new BookingDb(id, status, validity, depStop, arrStop, arrZone, new TripSegmentInfo(viaId, viaName, manualSelection, cursor.getInt(viaShortDistanceIndex) != 0), new PassengerCounts(cursor.getInt(adultsIndex), cursor.getInt(childrenIndex), cursor.getInt(pupilsOver14Index), cursor.getInt(pupilsUnder14Index), cursor.getInt(connectionAdultsIndex), cursor.getInt(connectionChildrenIndex), cursor.getInt(shortTripsIndex), cursor.getInt(bikesIndex), cursor.getInt(nightAddonIndex), cursor.getInt(firstClassAddonIndex)), bookingDate, expirationDate, priceClass, zones, barcode));
                    // Reset so the flag from this row does not carry into the next one.
                    manualSelection = false;
                } else {
                    bookings.add(new BookingDb(id, status, validity, depStop, arrStop, arrZone, null, new PassengerCounts(cursor.getInt(adultsIndex), cursor.getInt(childrenIndex), cursor.getInt(pupilsOver14Index), cursor.getInt(pupilsUnder14Index), cursor.getInt(connectionAdultsIndex), cursor.getInt(connectionChildrenIndex), cursor.getInt(shortTripsIndex), cursor.getInt(bikesIndex), cursor.getInt(nightAddonIndex), cursor.getInt(firstClassAddonIndex)), bookingDate, expirationDate, priceClass, zones, barcode));
                }
            }
            return bookings;
        } finally {
            // Cursor and query are released even if mapping a row throws.
            cursor.close();
            query.T();
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((d4.a_2) database).get();
        Gson gson = (Gson) ((d4.a_2) insertionAdapter).get();
        String apiKey = (String) ((d4.a_2) rootNode).get();
        String baseUrl = (String) ((d4.a_2) typeface).get();
        // The HTTP response cache is 10485760 bytes, that is 10 MiB, in the app cache directory.
        Cache cache = new Cache(context.getCacheDir(), 10485760);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect gives up after 10 s; reads and writes after 30 s each.
        builder.connectTimeout(10L, unit);
        builder.readTimeout(30L, unit);
        builder.writeTimeout(30L, unit);
        builder.cache(cache);
        builder.addInterceptor(new ApiKeyInterceptor(apiKey, 1));
        ApiService service = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create(gson))
                .client(builder.build()).build().create(ApiService.class);
        android.support.v4.media.session.b_2.l(service);
        return service;
    }

    public BookingDaoImpl() {}
}
