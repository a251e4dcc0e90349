/*
 * Drives the stop-selection screen as a state machine over the STATE_ constants, where dataSource
 * chooses between nearby stops around the device location and favourite stops, with or without
 * favourite zones. attach registers on the EventBus and restarts from STATE_IDLE. updateState
 * moves state on from the data and location fields and ends by calling updateView, which renders
 * the current state into the StopSelectionFragment. Loading runs on background threads. The
 * @Subscribe handlers run on the main thread, store the data or permission result and call
 * updateState again, so data-driven transitions all pass through that one method.
 */
package app.stops2;

import android.view.View;

import api.BookingTask;

import app.holders.LocationPermissionResultEvent;

import app.stops.StopSelectionFragment;
import app.stops.StopSelectionView;

import app.ui2.PresenterBase;

import com.bratanix.android.bobapp.MainActivity;
import com.bratanix.android.bobapp.utils.locationmanager.CustomLocationManager$LocationManagerNotAvailableException;
import com.bratanix.android.bobapp.utils.locationmanager.CustomLocationManager$LocationManagerRequiresRequestPermissionException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import org.greenrobot.eventbus.ThreadMode;

import androidx.core.app.ActivityCompat;

import sorting.SortComparator;

import booking.BookingEvent;

import zones.FavoriteZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import repository.BookingRepositoryImpl;
import data.NearbyStopsRequest;
import data.StopsLoader;

import mapping.BookingTypeMapper;

import com.bratanix.android.common.utils.GeoOperations;

import events.ApproachableItemsChangedEvent;
import events.ApproachableItemsLoadedEvent;
import events.StopsNearbyLoadedEvent;

import ui.NamedEntry;
import ui.PrioritizedEntry;

import stops.Stop;

public final class NearbyStopsPresenter extends PresenterBase<StopSelectionView> {

    /**
     * States are 1-based, while the switches use BookingTypeMapper.ordinal(state), where case n
     * handles the constant with value n + 1. For example, case 2 is STATE_DATA_FULLY_LOADED (3)
     * and case 5 is STATE_LOCATION_GPS_DISABLED (6).
     */
    private static final int STATE_IDLE = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_DATA_FULLY_LOADED = 3;
    private static final int STATE_NO_NEARBY_STOPS_AVAILABLE = 4;
    private static final int STATE_LOCATION_PERMISSION_DENIED = 5;
    private static final int STATE_LOCATION_GPS_DISABLED = 6;

    /**
     * Only the nearby source has a constant. In the switches, ordinal 0 is this source, ordinal 1
     * shows favourite stops alone and ordinal 2 merges favourite stops with favourite zones.
     */
    private static final int SOURCE_STOPS_NEARBY = 1;

    public final EventBus eventBus;
    public final BookingRepositoryImpl dataProvider;
    public final StopsLoader stopsLoader;
    public int state;
    public int dataSource;
    /**
     * A position of exactly 0,0 counts as no location fix yet; updateState and updateView both
     * test for it before using the coordinates.
     */
    public double latitude = 0d;
    public double longitude = 0d;
    public int lastRequestId;
    /**
     * These flags have three states. Null means no answer yet, so only an explicit false leads to
     * the denied or GPS-disabled state. detach resets both to null so the next attach checks them
     * again.
     */
    public Boolean locationPermissionGranted;
    public Boolean locationEnabled;
    /**
     * Set once the location manager reports it is not available. From then on, updateState treats
     * the nearby source like a refused permission.
     */
    public boolean locationUnavailable = false;
    public Collection<Stop> nearbyStops;
    public ArrayList<Stop> favoriteStops;
    public ArrayList<FavoriteZone> favoriteZones;
    public boolean hasMore;

    public NearbyStopsPresenter(
            EventBus eventBus,
            BookingRepositoryImpl dataProvider,
            StopsLoader stopsLoader
    ) {
        this.eventBus = eventBus;
        this.dataProvider = dataProvider;
        this.stopsLoader = stopsLoader;

        state = STATE_IDLE;
    }

    /**
     * Registering before updateState lets a sticky LocationPermissionResultEvent posted while
     * detached reach this presenter. The isRegistered check avoids registering the same subscriber
     * twice, which EventBus rejects.
     */
    @Override
    public final void attach(StopSelectionView view) {
        super.attach(view);
        if (!eventBus.isRegistered(this))
            eventBus.register(this);
        state = STATE_IDLE;
        updateState();
    }

    /**
     * Unregistering keeps the main-thread handlers from calling into a fragment after the view is
     * gone.
     */
    @Override
    public final void detach() {
        if (eventBus.isRegistered(this))
            eventBus.unregister(this);
        locationPermissionGranted = null;
        locationEnabled = null;
        viewRef = null;
    }

    /**
     * Merges the stops and zones list together into one sorted list. Every stop entry gets its
     * distance to the current latitude and longitude.
     *
     * @param stops A list of stops, which will be added to the final favorite items list and
     *              if <code>null</code> will be ignored.
     * @param zones A list of zones, which will be added to the final favorite items list and
     *              if <code>null</code> will be ignored.
     * @return A sorted list of favorite entries (stops and zones).
     * @throws IllegalArgumentException if both lists are <code>null</code>.
     */
    public final ArrayList mergeStopsAndZones(ArrayList<Stop> stops, ArrayList<FavoriteZone> zones) {
        if (stops == null && zones == null) {
            throw new IllegalArgumentException("Both stops and zones list are not allowed to be null");
        }

        ArrayList entries = new ArrayList();

        if (stops != null) {

            for (Stop stop : stops) {
                NamedEntry entry = new NamedEntry(stop.id, stop.name);
                // Priority is the straight-line distance in whole metres, truncated by the int
                // cast, so a stop 1234.9 m away gets 1234.
                entry.priority = (int) GeoOperations.distanceMeterBetweenTwoPoints(latitude, longitude, stop.latitude, stop.longitude);
                entry.favoriteOrder = stop.favoriteRank;
                entries.add(entry);
            }

        }

        if (zones != null) {
            for (FavoriteZone zone : zones) {
                // Zones get no distance-based priority here, only their favourite rank and a fixed
                // third argument.
                BookingEvent entry = new PrioritizedEntry(zone.id, zone.name, 2);
                entry.favoriteOrder = zone.favoriteRank;
                entries.add(entry);
            }

        }

        Collections.sort(entries, new SortComparator(2));

        return entries;
    }

    /**
     * Does nothing while detached. Otherwise it renders the current state and throws
     * IllegalArgumentException when the state and the loaded data disagree, which the transitions
     * in updateState do not allow.
     */
    public final void updateView() {
        if (!isAttached()) return;

        // state and data source are 1-based, the mapper turns them into 0-based indices
        int state = BookingTypeMapper.ordinal(this.state);
        switch (state) {
            case 0:
                throw new IllegalArgumentException("IDLE should never have to be displayed");
            // Because this.state is always STATE_LOADING in this case, the second flag is true for
            // the nearby source and the third for either favourites source.
            case 1:
                ((StopSelectionFragment) getView()).showLoading(
                        false,
                        dataSource == SOURCE_STOPS_NEARBY && this.state == STATE_LOADING,
                        dataSource != SOURCE_STOPS_NEARBY && this.state == STATE_LOADING);
                break;
            case 2:
                if (getView() == null)
                    break;
                switch (BookingTypeMapper.ordinal(dataSource)) {
                    case 0:
                        // At this point the nearby stops and the device location have to be loaded
                        if (nearbyStops == null || (longitude == 0d && latitude == 0d))
                            throw new IllegalArgumentException("DATA_FULLY_LOADED should have never been set without stops nearby or device location");

                        // Built like mergeStopsAndZones but not sorted, so nearby stops keep the
                        // loader's order, and hasMore is always passed as false.
                        ArrayList entries = new ArrayList();
                        for (Stop stop : nearbyStops) {
                            NamedEntry entry = new NamedEntry(stop.id, stop.name);
                            entry.priority = (int) GeoOperations.distanceMeterBetweenTwoPoints(latitude, longitude, stop.latitude, stop.longitude);
                            entry.favoriteOrder = stop.favoriteRank;
                            entries.add(entry);
                        }

                        ((StopSelectionFragment) getView()).showStops(entries, dataSource, false);
                        break;
                    case 1:
                        // Both favourites sources need both lists loaded, but ordinal 1 passes
                        // null zones to mergeStopsAndZones, so only stops are shown.
                        if (favoriteStops == null || favoriteZones == null)
                            throw new IllegalArgumentException("DATA_FULLY_LOADED should have never been set without loaded favorite stops and zones");

                        ((StopSelectionFragment) getView()).showStops(mergeStopsAndZones(favoriteStops, null), dataSource, hasMore);
                        break;
                    case 2:
                        if (favoriteStops == null || favoriteZones == null)
                            throw new IllegalArgumentException("DATA_FULLY_LOADED should have never been set without loaded favorite stops and zones");

                        ((StopSelectionFragment) getView()).showStops(mergeStopsAndZones(favoriteStops, favoriteZones), dataSource, hasMore);
                        break;
                }
                break;
            // No nearby stops reuses the loading view with only its first flag set.
            case 3:
                ((StopSelectionFragment) getView()).showLoading(true, false, false);
                break;
            // Permission denied also covers an unavailable location manager, because updateState
            // sends both to this state.
            case 4: {
                StopSelectionFragment fragment = (StopSelectionFragment) getView();
                fragment.showMessage(fragment.getString(2131951888),
                        fragment.getResources().getDrawable(2131165388));
                break;
            }
            // GPS disabled shows its own text with the same icon resource as the denied case.
            case 5: {
                StopSelectionFragment fragment = (StopSelectionFragment) getView();
                fragment.showMessage(fragment.getString(2131951889),
                        fragment.getResources().getDrawable(2131165388));
                break;
            }
        }
    }

    /**
     * A zero status stores both favourites lists and re-runs updateState, which moves LOADING to
     * DATA_FULLY_LOADED once both lists are non-null. Any other status skips to the next screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteApproachableItemsLoadedEvent(ApproachableItemsLoadedEvent event) {
        if (event.status == 0) {
            favoriteZones = event.zones;
            favoriteStops = event.stops;
            updateState();
        } else {
            ((StopSelectionFragment) getView()).navigateToNext();
        }
    }

    /**
     * Changes are applied only in the fully loaded state. For the favourites sources, both lists
     * are replaced. For the nearby source, only each nearby stop's favouriteRank is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void favoriteApproachableItemsChangedEvent(ApproachableItemsChangedEvent event) {
        if (state == STATE_DATA_FULLY_LOADED) {
            if (dataSource != SOURCE_STOPS_NEARBY) {
                favoriteZones = event.zones;
                favoriteStops = event.stops;
                updateState();
            } else {
                // Each nearby stop is compared with the new favourites using equals. On a match
                // its rank is copied; otherwise it is reset to 0, so a stop removed from
                // favourites loses its rank. The cost is the nearby count times the favourite
                // count.
                for (Stop stopToLoad : nearbyStops) {
                    boolean found = false;
                    for (Stop favoriteStop : (ArrayList<Stop>) event.stops) {
                        if (stopToLoad.equals(favoriteStop)) {
                            found = true;
                            stopToLoad.favoriteRank = favoriteStop.favoriteRank;
                            break;
                        }
                    }
                    if (!found)
                        stopToLoad.favoriteRank = 0;
                }
                updateState();
            }
        }
    }

    /**
     * Moves state at most one step per call from the current fields, then renders. Handlers call
     * it again whenever new data or flags arrive.
     */
    public final void updateState() {
        switch (BookingTypeMapper.ordinal(state)) {
            case 0:
                switch (BookingTypeMapper.ordinal(dataSource)) {
                    case 0:
                        // A known refusal or a missing location manager goes straight to the
                        // denied state without touching the location helper.
                        if ((locationPermissionGranted != null && !locationPermissionGranted)
                                || locationUnavailable) {
                            state = STATE_LOCATION_PERMISSION_DENIED;
                        } else {
                            // Ask the view's location manager for the device location
                            StopSelectionFragment fragment = (StopSelectionFragment) getView();
                            try {
                                fragment.locationHelper.addListener(fragment);
                            } catch (CustomLocationManager$LocationManagerNotAvailableException e) {
                                // With no location manager, the flag is set and updateState is
                                // re-entered, which now takes the denied branch and renders.
                                // Returning stops this call from changing state and rendering a
                                // second time.
                                PresenterBase presenter = fragment.presenter;
                                if (presenter != null) {
                                    NearbyStopsPresenter nearbyStopsPresenter = (NearbyStopsPresenter) presenter;
                                    nearbyStopsPresenter.locationUnavailable = true;
                                    nearbyStopsPresenter.updateState();
                                    return;
                                }
                            } catch (CustomLocationManager$LocationManagerRequiresRequestPermissionException e) {
                                // A permission request is made only when the fragment is hosted by
                                // MainActivity. Either way, execution falls through to the
                                // position checks below.
                                if (fragment.getActivity() instanceof MainActivity) {
                                    MainActivity activity = (MainActivity) fragment.getActivity();
                                    // The permission result comes back later as a sticky
                                    // LocationPermissionResultEvent.
                                    ActivityCompat.requestPermissions(activity,
                                            new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                                }
                            }
                            // Without a fix, the screen waits in the GPS-disabled or no-stops
                            // state. For example, an unanswered permission, unknown GPS flag and
                            // 0,0 position give STATE_NO_NEARBY_STOPS_AVAILABLE. Case 3 starts
                            // loading once a position is set and updateState runs again.
                            if (latitude == 0d && longitude == 0d) {
                                if (locationEnabled != null && !locationEnabled)
                                    state = STATE_LOCATION_GPS_DISABLED;
                                else
                                    state = STATE_NO_NEARBY_STOPS_AVAILABLE;
                            } else if (nearbyStops != null) {
                                // With a fix, stops already held are reused, and only a missing
                                // list starts a request.
                                state = STATE_DATA_FULLY_LOADED;
                            } else {
                                state = STATE_LOADING;
                                requestNearbyStops();
                            }
                        }
                        break;
                    case 1:
                    case 2:
                        if (favoriteZones != null && favoriteStops != null) {
                            state = STATE_DATA_FULLY_LOADED;
                        } else {
                            state = STATE_LOADING;
                            // Favourites load on a new thread named after StopsLoader.
                            // favoriteApproachableItemsLoadedEvent stores the lists that come
                            // back.
                            new Thread(new BookingTask(16, stopsLoader),
                                    StopsLoader.class.getSimpleName().concat("-requestFavoriteStopsAndZonesList")).start();
                        }
                        break;
                }
                break;
            // While loading, state advances only once the awaited data is non-null; otherwise it
            // stays, and the loading view is rendered again.
            case 1:
                switch (BookingTypeMapper.ordinal(dataSource)) {
                    case 0:
                        if (nearbyStops != null) state = STATE_DATA_FULLY_LOADED;
                        break;
                    case 1:
                    case 2:
                        if (favoriteStops != null && favoriteZones != null) {
                            state = STATE_DATA_FULLY_LOADED;
                        }
                        break;
                }
                break;
            // In the no-stops state, the permission and GPS flags are checked first, and a
            // position that is now set starts the nearby request. For the favourites sources this
            // state is left as it is.
            case 3:
                switch (BookingTypeMapper.ordinal(dataSource)) {
                    case 0:
                        if ((locationPermissionGranted != null && !locationPermissionGranted)
                                || locationUnavailable) {
                            state = STATE_LOCATION_PERMISSION_DENIED;
                        } else if (locationEnabled != null && !locationEnabled) {
                            state = STATE_LOCATION_GPS_DISABLED;
                        } else if (latitude != 0 || longitude != 0) {
                            state = STATE_LOADING;
                            requestNearbyStops();
                        }
                        break;
                }
                break;
            // Only an explicit true for locationEnabled leaves the GPS-disabled state; null or
            // false keeps it.
            case 5:
                if (locationEnabled != null && locationEnabled) {
                    if (latitude == 0d && longitude == 0d) {
                        state = STATE_NO_NEARBY_STOPS_AVAILABLE;
                    } else {
                        state = STATE_LOADING;
                        requestNearbyStops();
                    }
                }
                break;
        }
        updateView();
    }

    /**
     * Each call starts a new thread with the coordinates as they are at that moment, so a later
     * change of position needs another call.
     */
    public final void requestNearbyStops() {
        new Thread(new NearbyStopsRequest(stopsLoader, latitude, longitude),
                StopsLoader.class.getSimpleName().concat("-requestNearbyStopsList")).start();
    }

    /**
     * Sticky, so a result posted before this presenter registered is still delivered on attach.
     * Removing it after handling stops later attaches from replaying an old answer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRequestPermissionResultReceived(LocationPermissionResultEvent locationPermissionGranted) {
        this.locationPermissionGranted = locationPermissionGranted.flag;
        updateState();
        // Drop the consumed sticky permission result
        eventBus.removeStickyEvent(locationPermissionGranted);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopsNearbyLoadedEvent(StopsNearbyLoadedEvent event) {
        // Ignored for the favourites sources. A zero status stores the stops and lets updateState
        // finish loading. Non-zero statuses leave state unchanged and act on the view directly,
        // with the same ordinal mapping applied to the status.
        if (dataSource == SOURCE_STOPS_NEARBY) {
            if (event.status != 0) {
                switch (BookingTypeMapper.ordinal(event.status)) {
                    case 0:
                        ((StopSelectionFragment) getView()).navigateToNext();
                        break;
                    case 1: {
                        StopSelectionFragment fragment = (StopSelectionFragment) getView();
                        // Only the retry view stays visible: the list, loading and empty views are
                        // all hidden.
                        fragment.recyclerView.setVisibility(View.GONE);
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.emptyIcon.setVisibility(View.GONE);
                        fragment.emptyText.setVisibility(View.GONE);
                        fragment.retryView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 2: {
                        StopSelectionFragment fragment = (StopSelectionFragment) getView();
                        // The error detail is placed into the message text, with the fixed text
                        // NO_ERR_DTL when the event carries none.
                        fragment.showMessage(
                                fragment.getString(2131951948,
                                        event.errorDetail == null ? "NO_ERR_DTL" : event.errorDetail),
                                fragment.getResources().getDrawable(2131165447));
                        break;
                    }
                }
            } else {
                nearbyStops = event.stops;
                updateState();
            }
        }
    }
}
