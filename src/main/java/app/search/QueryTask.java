/*
 * Runs a stop search, or a combined stop and zone search, by name and posts the result as an
 * EventBus event. It reads its collaborators from an ActionModeAdapter's fields: menuItems as a
 * ListenerRegistry whose availability gates the search, menuMap as the bus, callback as a StopDao,
 * and context as a zone converter that holds the zone DAO. Mode 0 posts a StopsSearchEvent; any
 * other mode also queries zones and posts a StopsAndZonesSearchEvent.
 */
package app.search;

import app.data.dao.ServerConfigDao;

import zones.FavoriteZone;

import org.greenrobot.eventbus.EventBus;

import searchevents.StopsAndZonesSearchEvent;
import searchevents.StopsSearchEvent;

import app.zone.data.ZoneConverter;

import registry.ListenerRegistry;

import app.stops3.StopDao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.bratanix.android.bobapp.common.data.AppDatabase;
import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;


public final class QueryTask implements Runnable {
    /**
     * 0 selects the stop-only search; every other value selects the combined search.
     */
    public final int mode;
    public final ActionModeAdapter holder;
    public final String query;

    public QueryTask(ActionModeAdapter holder, String query, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                boolean loggedIn = ((ListenerRegistry) this.holder.menuItems).isAvailable();
                ActionModeAdapter holder = this.holder;
                String query = this.query;

                EventBus eventBus = (EventBus) holder.menuMap;

                // When the registry is unavailable, no query runs and the event carries null
                // results with status 1 instead of 0.
                if (loggedIn) {
                    // An empty query skips the DAO and posts an empty list.
                    if (query.isEmpty()) {
                        eventBus.post(new StopsSearchEvent(query, Collections.emptyList(), 0));
                    } else {
                        ArrayList stops = ((StopDao) holder.callback).searchByName(query);
                        eventBus.post(new StopsSearchEvent(query, stops, 0));
                    }
                } else {
                    eventBus.post(new StopsSearchEvent(query, null, 1));
                }
                break;
            default:
                boolean loggedIn2 = ((ListenerRegistry) this.holder.menuItems).isAvailable();
                ActionModeAdapter holder2 = this.holder;
                String query2 = this.query;
                EventBus eventBus2 = (EventBus) holder2.menuMap;

                if (loggedIn2) {
                    if (query2.isEmpty()) {
                        eventBus2.post(new StopsAndZonesSearchEvent(Collections.emptyList(), Collections.emptyList(), query2));
                    } else {
                        ArrayList stops2 = ((StopDao) holder2.callback).searchByName(query2);
                        ZoneConverter zoneRepo = (ZoneConverter) holder2.context;
                        ServerConfigDao dao = zoneRepo.zoneDao;
                        // Substring match: the query is bound as parameter 1 and wrapped in % on
                        // both sides, so "tor" matches any zone name containing "tor".
                        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM zone WHERE name LIKE '%' || ? || '%'", 1);
                        stmt.bindString(1, query2);
                        AppDatabase database = (AppDatabase_Impl) dao.host;
                        // Room throws here if called on the main thread, so this task must run on
                        // a background thread.
                        database.assertNotMainThread();
                        Cursor cursor = database.query(stmt, null);
                        ArrayList<FavoriteZone> zones;
                        try {
                            // Each lookup throws if the column is missing from the result.
                            int idCol = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                            int nameCol = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                            int rankCol = CursorUtil.getColumnIndexOrThrow(cursor, "favorite_rank");
                            // The list is given the cursor's row count as its initial capacity.
                            zones = new ArrayList<>(cursor.getCount());
                            while (cursor.moveToNext()) {
                                // Null text columns become null strings instead of raising an
                                // error.
                                String id = cursor.isNull(idCol) ? null : cursor.getString(idCol);
                                String name = cursor.isNull(nameCol) ? null : cursor.getString(nameCol);
                                FavoriteZone zone = new FavoriteZone(id, name);
                                zone.favoriteRank = cursor.getInt(rankCol);
                                zones.add(zone);
                            }
                        } finally {
                            // Closing the cursor and releasing the statement happen even if
                            // reading a row throws.
                            cursor.close();
                            stmt.release();
                        }

                        eventBus2.post(new StopsAndZonesSearchEvent(stops2, zones, query2));
                    }
                } else {
                    // In this mode an unavailable registry still posts the stop-only event, not
                    // the combined one.
                    eventBus2.post(new StopsSearchEvent(query2, null, 1));
                }
                break;
        }
    }
}
