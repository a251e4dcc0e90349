/*
 * Keeps a stop-and-zone list in step with search results arriving on the event bus. The subscriber
 * methods run off the main thread. Each turns stops and zones into BookingEvent entries, sorts
 * them by edit distance to the current query, and writes them, with a status code, into the shared
 * SearchState. It then posts a FragmentUpdateTask to the main looper to render. attach registers
 * the presenter with eventBus and detach unregisters it. The last stop and zone lists are cached,
 * so a favourites change can rebuild the list without a new search.
 */
package fenlavan;

import ui.PrioritizedEntry;

import ui.NamedEntry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


import app.search.ActionModeAdapter;

import repository.BookingRepositoryImpl;

import booking.BookingEvent;

import zones.FavoriteZone;

import stops.Stop;

import events.ApproachableItemsChangedEvent;

import searchevents.StopsAndZonesSearchEvent;
import searchevents.StopsSearchEvent;

import viewmodel.SearchState;

import app.ui2.PresenterBase;

import android.os.Handler;
import android.os.Looper;

import com.bratanix.android.bobapp.departurearrivalselection.presentation.display.DepartureOrArrivalSelectionFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.ThreadMode;

public final class StopSearchPresenter extends PresenterBase {
    public final EventBus eventBus;
    public final EventBus mainThread;

    public final ActionModeAdapter favoritesStore;

    public final BookingRepositoryImpl stopsRepository;

    /**
     * No method here assigns it; while it is null, each handler leaves the items alone and attach
     * skips rendering.
     */
    public SearchState state;

    public List approachableItems;

    /**
     * Caches the last non-null zone list; a stops-only search leaves it unchanged, so a later
     * favourites rebuild still includes these zones.
     */
    public List zoneItems;

    public StopSearchPresenter(final EventBus eventBus, final EventBus mainThread,
            final ActionModeAdapter favoritesStore, final BookingRepositoryImpl stopsRepository) {
        this.eventBus = eventBus;
        this.mainThread = mainThread;
        this.favoritesStore = favoritesStore;

        this.stopsRepository = stopsRepository;
    }

    // Levenshtein distance also known as edit distance
    public static int levenshteinDistance(CharSequence lhs, String rhs) {
        // rhs sets the row width and lhs the number of passes. For lhs "kitten" and rhs "sitting"
        // that is 8 columns and 6 passes, and the result is 3. An empty lhs skips the outer loop
        // and returns rhs.length().
        int len0 = rhs.length() + 1;
        int len1 = lhs.length() + 1;

        // the array of distances
        int[] cost = new int[len0];
        // Only two rows of the table are kept: cost is the finished row for the previous lhs
        // prefix and newcost is the row being filled, so memory grows only with rhs.
        int[] newcost = new int[len0];

        // initial cost of skipping prefix in rhs
        for (int i = 0; i < len0; i++) {
            cost[i] = i;
        }

        // dynamically computing the array of distances

        // transformation cost for each letter in lhs
        for (int j = 1; j < len1; j++) {
            // initial cost of skipping prefix in lhs
            newcost[0] = j;

            // transformation cost for each letter in rhs
            for (int i = 1; i < len0; i++) {
                // matching current letters in both strings
                int match = (rhs.charAt(i - 1) == lhs.charAt(j - 1)) ? 0 : 1;

                // computing cost for each transformation
                int cost_replace = cost[i - 1] + match;
                int cost_insert = cost[i] + 1;
                int cost_delete = newcost[i - 1] + 1;

                // keep minimum cost
                newcost[i] = Math.min(Math.min(cost_insert, cost_delete), cost_replace);
            }

            // swap cost/newcost arrays
            int[] swap = cost;
            // After the swap, cost holds the finished row. The old row is reused as newcost and
            // fully overwritten on the next pass, since index 0 and every later index are written.
            cost = newcost;
            newcost = swap;
        }

        // the distance is the cost for transforming all letters in both strings
        return cost[len0 - 1];
    }

    @Override
    public void attach(final Object view) {
        super.attach(view);
        final var eventBus = this.eventBus;

        // EventBus.register throws if this subscriber is already registered, so this check lets
        // attach run again after an earlier attach.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        if (state == null) {
            return;
        }

        // Renders the retained state at once, so a re-attached view shows the last results; this
        // runs on the caller's thread, not through a posted task.
        final var typedView = (DepartureOrArrivalSelectionFragment) getView2();
        typedView.renderState(state);
    }

    @Override
    public void detach() {
        final var eventBus = this.eventBus;

        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        viewRef = null;
    }

    /**
     * Stops are added before zones, and Collections.sort is stable, so among entries with equal
     * distance, stops stay ahead of zones. A null argument adds nothing and leaves its cache as it
     * was.
     */
    public ArrayList buildItems(List zones, List stops) {
        final var items = new ArrayList<>();

        if (stops != null) {
            this.approachableItems = stops;

            for (final Stop stop : (List<Stop>) stops) {
                final BookingEvent entry = new NamedEntry(stop.id, stop.name);
                entry.favoriteOrder = stop.favoriteRank;
                items.add(entry);
            }
        }

        if (zones != null) {
            this.zoneItems = zones;

            for (final FavoriteZone zone : (List<FavoriteZone>) zones) {
                final BookingEvent entry = new PrioritizedEntry(zone.id, zone.name, 2);
                entry.favoriteOrder = zone.favoriteRank;
                items.add(entry);
            }
        }
        return items;
    }

    public void sortItems(ArrayList items) {
        // Without a query the build order, stops then zones, is kept; the comparator reads
        // state.query, so both null checks must pass first.
        if (this.state != null && this.state.query != null) {
            Collections.sort(items, new DistanceComparator(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void favoriteApproachableItemsChangedEvent(final ApproachableItemsChangedEvent unused) {
        if (this.state != null) {
            // Rebuilds from the cached lists rather than from a new result; unlike the
            // stops-and-zones handler, the list is not capped at 50.
            var items = buildItems(this.zoneItems, this.approachableItems);
            sortItems(items);
            this.state.items = items;
        }

        final var task = new FragmentUpdateTask(this, 0);

        // Handlers run off the main thread, so rendering is handed to the main looper; this task
        // is posted even when state is null.
        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Событие каждый раз переинициализирует список остановок и зон.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void stopsAndZonesSearchListEvent(final StopsAndZonesSearchEvent event) {
        // Results for any query other than the current one are dropped as stale, but the render
        // task below is still posted.
        if (this.state != null && event.query.equals(this.state.query)) {
            final var query = event.query;
            final var stops = event.stops;
            final var zones = event.zones;

            if (!query.isEmpty() &&
                    (stops == null || stops.isEmpty()) &&
                    (zones == null || zones.isEmpty())) {
                // Поиск использовался, но никакой значимой информации не представлено
                this.state.status = 2;
            } else if (query.isEmpty()) {
                // An empty query gives status 1 whatever the lists hold.
                this.state.status = 1;
            } else if ((stops != null && !stops.isEmpty()) ||
                    (zones != null && !zones.isEmpty())) {
                // Reached only with a non-empty query and at least one non-empty list. For
                // example, query "ab" with no stops and one zone gives 4.
                this.state.status = 4;
            }

            // Both caches are replaced when the event carries both lists; sorting comes before the
            // cap, so the 50 entries kept are the closest matches.
            var items = buildItems(zones, stops);
            sortItems(items);
            // ограничение в 50 записей
            this.state.items = (List) items.stream().limit(50L).collect(Collectors.toList());
        }

        final var task = new FragmentUpdateTask(this, 2);

        new Handler(Looper.getMainLooper()).post(task);
    }

    /**
     * Событие каждый раз переинициализирует список остановок.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void stopsSearchListEvent(final StopsSearchEvent event) {
        // Unlike the other two handlers, this one returns without posting a render task when the
        // view is detached or the query is stale.
        if (!isAttached()) {
            return;
        }

        if (this.state == null || !event.query.equals(this.state.query)) {
            return;
        }

        // A non-zero code sets status 5, but the items are still rebuilt from event.stops below.
        if (event.code != 0) {
            // Ошибка поиска остановок
            this.state.status = 5;
        } else {
            final var query = event.query;
            final var stops = event.stops;

            if (!query.isEmpty() &&
                    (stops == null || stops.isEmpty())) {
                // Поиск использовался, но никакой значимой информации не представлено
                this.state.status = 2;
            } else if (query.isEmpty()) {
                this.state.status = 1;
            } else if (stops != null && !stops.isEmpty()) {
                this.state.status = 4;
            }
        }

        // Zones are passed as null, so state.items holds only stops while zoneItems keeps the
        // previous zones; this list has no 50-entry cap.
        var items = buildItems(null, event.stops);
        sortItems(items);
        this.state.items = items;

        final var task = new FragmentUpdateTask(this, 1);

        new Handler(Looper.getMainLooper()).post(task);
    }
}
