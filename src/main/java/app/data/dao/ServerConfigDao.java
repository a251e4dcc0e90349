/*
 * Acts as a multi-role holder whose four generic fields mean different things depending on which
 * constructor ran. One role builds navigation deep links from a context, a launch intent, a graph
 * and a list of destination entries. Another is a zone data-access object over the app database. A
 * third holds a weak context reference with an AtomicReference and a one-count latch. The last is
 * a Provider that assembles a DeviceTimeSync from three other providers. Each method casts the
 * fields to the types its own role expects, so calling it on an instance built by another
 * constructor fails with ClassCastException or NullPointerException.
 */
package app.data.dao;

import androidx.core.app.TaskStackBuilder;

import app.di.providers.SessionHolder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import com.bratanix.android.bobapp.common.data.AppDatabase_Impl;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import app.nav.DestinationEntry;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;

import app.booking2.BookingQueries;

import zones.FavoriteZone;

import project.AppSettings;

import timesync.DeviceTimeSync;

import clock.DeviceClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import inject.Provider;

public final class ServerConfigDao implements Provider {
    /**
     * The meaning of these four fields is set per constructor; see each constructor for what it
     * stores in them.
     */
    public final Object host;
    public final Object primary;
    public final Object secondary;
    public Object extra;

    /**
     * If the controller's context is an Activity, the intent targets that activity's own class.
     * Otherwise it uses the package's launch intent, or an empty Intent when the package manager
     * returns none. The graph is captured once here, and the destination list starts empty.
     */
    public ServerConfigDao(NavController navController) {
        Intent intent;
        this.host = navController.getContext();
        if (this.host instanceof Activity) {
            intent = new Intent((Context) this.host, this.host.getClass());
        } else {
            Intent launchIntentForPackage = ((Context) this.host).getPackageManager()
                    .getLaunchIntentForPackage(((Context) this.host).getPackageName());
            if (launchIntentForPackage == null) {
                launchIntentForPackage = new Intent();
            }
            intent = launchIntentForPackage;
        }
        // addFlags ORs this value into any flags the launch intent already carries.
        intent.addFlags(268468224);
        this.primary = intent;
        this.extra = new ArrayList();
        this.secondary = navController.getGraph();
    }

    /**
     * Zone role: the insert and delete adapters both use kind 0, so they work on the Zone table.
     */
    public ServerConfigDao(AppDatabase_Impl appDatabase_Impl) {
        this.host = appDatabase_Impl;
        this.primary = new MultiEntityInsertAdapter(appDatabase_Impl, 0);
        this.secondary = new MultiEntityDeleteAdapter(appDatabase_Impl, 0);
        this.extra = new BookingQueries(appDatabase_Impl, 1);
    }

    public ServerConfigDao(Context context) {
        this.host = new WeakReference(context);
        this.primary = new AtomicReference();
        // A count of one means a single countDown releases every thread waiting on this latch. The
        // extra field is not set in this role.
        this.secondary = new CountDownLatch(1);
    }

    /**
     * The providers are stored unresolved; get() asks them for their values each time it is
     * called.
     */
    public ServerConfigDao(SessionHolder sessionHolder, Provider contextProvider, Provider settingsProvider, Provider clockProvider) {
        this.host = sessionHolder;
        this.primary = contextProvider;
        this.secondary = settingsProvider;
        this.extra = clockProvider;
    }

    /**
     * Requires a graph and at least one destination entry. Each entry is resolved in the graph and
     * expanded through buildDeepLinkIds relative to the previous resolved destination. The entry's
     * args are added once per returned id, so both lists stay the same length. For example,
     * entries yielding 2 ids and then 1 id give 3 ids and 3 args, and the first two args come from
     * the first entry.
     */
    public TaskStackBuilder createDeepLinkBuilder() {
        if (this.secondary == null) {
            throw new IllegalStateException("You must call setGraph() before constructing the deep link");
        }
        if (((ArrayList) this.extra).isEmpty()) {
            throw new IllegalStateException(
                    "You must call setDestination() or addDestination() before constructing the deep link");
        }
        ArrayList deepLinkIds = new ArrayList();
        ArrayList deepLinkArgs = new ArrayList();
        NavDestination previousDestination = null;
        for (DestinationEntry destinationEntry : (ArrayList<DestinationEntry>) this.extra) {
            int destinationId = destinationEntry.id;
            NavDestination destination = findDestination(destinationId);
            if (destination != null) {
                for (int id : destination.buildDeepLinkIds(previousDestination)) {
                    deepLinkIds.add(Integer.valueOf(id));
                    deepLinkArgs.add(destinationEntry.args);
                }
                // Chaining the previous destination lets each later entry contribute only the ids
                // that follow on from the one before it.
                previousDestination = destination;
            } else {
                NavDestination.Companion counter = NavDestination.Companion;
                String displayName = counter.getDisplayName((Context) this.host, destinationId);
                throw new IllegalArgumentException(
                        "Navigation destination " + displayName + " cannot be found in the navigation graph " + this.secondary);
            }
        }
        // The id array and the args list go into the controller's own extra keys on the stored
        // intent, so the intent receives them before it is copied below.
        int[] intArray = CollectionsKt.toIntArray(deepLinkIds);
        Intent intent = (Intent) this.primary;
        intent.putExtra("android-support-nav:controller:deepLinkIds", intArray);
        intent.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", deepLinkArgs);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create((Context) this.host);
        // The copy is placed in the task stack, while the stored intent itself is attached to
        // every stack entry afterwards.
        Intent launchIntent = new Intent(intent);
        ComponentName component = launchIntent.getComponent();
        // Without an explicit component, the intent is resolved through the package manager. If
        // that also gives null, no parent stack is added and the stack holds only the launch
        // intent.
        if (component == null) {
            component = launchIntent.resolveActivity(((Context) this.host).getPackageManager());
        }
        if (component != null) {
            stackBuilder.addParentStack(component);
        }
        stackBuilder.addNextIntent(launchIntent);
        // Every intent in the stack, parents included, carries the full deep-link intent, so
        // whichever one starts still has the ids and args.
        int size = stackBuilder.getIntentCount();
        for (int index = 0; index < size; index++) {
            Intent stackIntent = stackBuilder.editIntentAt(index);
            if (stackIntent != null) {
                stackIntent.putExtra("android-support-nav:controller:deepLinkIntent", intent);
            }
        }
        return stackBuilder;
    }

    // Breadth-first search of the graph for the destination with the given id.
    public NavDestination findDestination(int destinationId) {
        ArrayDeque queue = new ArrayDeque();
        queue.add((NavGraph) this.secondary);
        while (!queue.isEmpty()) {
            NavDestination navDestination = (NavDestination) queue.removeFirst();
            // The root graph is tested first, so asking for the graph's own id returns the graph
            // itself. Otherwise the first match in breadth-first order is returned.
            if (navDestination.getId() == destinationId) {
                return navDestination;
            }
            if (navDestination instanceof NavGraph) {
                Iterator it = ((NavGraph) navDestination).iterator();
                while (it.hasNext()) {
                    queue.add((NavDestination) it.next());
                }
            }
        }
        return null;
    }

    /**
     * Reads every Zone row and must run off the main thread. NULL id or name columns become null
     * fields. The cursor is closed and the query released in the finally block, even if reading a
     * column throws.
     */
    public ArrayList getAllZones() {
        ArrayList arrayList;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM zone", 0);
        ((AppDatabase_Impl) this.host).assertNotMainThread();
        Cursor query = ((AppDatabase_Impl) this.host).query(acquire, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
            int rankColumn = CursorUtil.getColumnIndexOrThrow(query, "favorite_rank");
            // The list is presized to the cursor's row count, since every row becomes exactly one
            // zone.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String zoneName = null;
                String zoneId = query.isNull(idColumn) ? null : query.getString(idColumn);
                if (!query.isNull(nameColumn)) {
                    zoneName = query.getString(nameColumn);
                }
                FavoriteZone favoriteZone = new FavoriteZone(zoneId, zoneName);
                favoriteZone.favoriteRank = query.getInt(rankColumn);
                arrayList.add(favoriteZone);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    /**
     * Returns the first row matching id, or null when none does. A null id binds SQL NULL, and
     * `id=NULL` is never true, so null always yields a null result.
     */
    public FavoriteZone getZone(String id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM zone WHERE id=?", 1);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        ((AppDatabase_Impl) this.host).assertNotMainThread();
        FavoriteZone favoriteZone = null;
        Cursor query = ((AppDatabase_Impl) this.host).query(acquire, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
            int rankColumn = CursorUtil.getColumnIndexOrThrow(query, "favorite_rank");
            if (query.moveToFirst()) {
                String zoneId = query.isNull(idColumn) ? null : query.getString(idColumn);
                String zoneName = query.isNull(nameColumn) ? null : query.getString(nameColumn);
                favoriteZone = new FavoriteZone(zoneId, zoneName);
                favoriteZone.favoriteRank = query.getInt(rankColumn);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return favoriteZone;
    }

    /**
     * Only rows with a positive favorite_rank are returned; a zone with rank 0 or below is treated
     * as not a favorite and left out.
     */
    public ArrayList getFavoriteZones() {
        ArrayList arrayList;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM zone where favorite_rank > 0", 0);
        ((AppDatabase_Impl) this.host).assertNotMainThread();
        Cursor query = ((AppDatabase_Impl) this.host).query(acquire, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(query, "id");
            int nameColumn = CursorUtil.getColumnIndexOrThrow(query, "name");
            int rankColumn = CursorUtil.getColumnIndexOrThrow(query, "favorite_rank");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String zoneName = null;
                String zoneId = query.isNull(idColumn) ? null : query.getString(idColumn);
                if (!query.isNull(nameColumn)) {
                    zoneName = query.getString(nameColumn);
                }
                FavoriteZone favoriteZone = new FavoriteZone(zoneId, zoneName);
                favoriteZone.favoriteRank = query.getInt(rankColumn);
                arrayList.add(favoriteZone);
            }
        } finally {
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public Object get() {
        Context context = (Context) ((Provider) this.primary).get();
        AppSettings appSettings = (AppSettings) ((Provider) this.secondary).get();
        DeviceTimeSync deviceTimeSync = new DeviceTimeSync(context, appSettings,
                (DeviceClock) ((Provider) this.extra).get());
        ((SessionHolder) this.host).listeners.add(deviceTimeSync);
        return deviceTimeSync;
    }

    /**
     * Writes the whole collection in one transaction. If insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back, so none of the rows are kept. Existing zones with
     * the same key are replaced.
     */
    public void insertAll(Collection collection) {
        ((AppDatabase_Impl) this.host).assertNotMainThread();
        ((AppDatabase_Impl) this.host).beginTransaction();
        try {
            ((MultiEntityInsertAdapter) this.primary).insert(collection);
            ((AppDatabase_Impl) this.host).setTransactionSuccessful();
        } finally {
            ((AppDatabase_Impl) this.host).endTransaction();
        }
    }

    /**
     * Checks that every destination entry exists in the graph without building anything. It throws
     * on the first missing one, using the same message as createDeepLinkBuilder.
     */
    public void validateDestinations() {
        Iterator it = ((ArrayList) this.extra).iterator();
        while (it.hasNext()) {
            DestinationEntry destinationEntry = (DestinationEntry) it.next();
            if (findDestination(destinationEntry.id) == null) {
                NavDestination.Companion counter = NavDestination.Companion;
                throw new IllegalArgumentException("Navigation destination "
                        + counter.getDisplayName((Context) this.host, destinationEntry.id)
                        + " cannot be found in the navigation graph " + (NavGraph) this.secondary);
            }
        }
    }
}
