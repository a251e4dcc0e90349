/*
 * Fans location fixes out to a set of listeners and leaves the sourcing to one of two engines: a
 * platform-backed engine configured from the constructor arguments, or a mock engine that replays
 * a location supplied by the caller. Both engines get this::onLocationChanged as their callback,
 * so every fix reaches listeners through the same copy-and-notify path. The active engine starts
 * when the first listener is added and stops when the last one is removed. Switching mock mode
 * stops the old engine and starts the new one only if listeners exist, and the time and distance
 * thresholds are kept here so they can be applied again to the platform engine.
 */
package com.bratanix.android.common.utils.locationmanager;

import android.content.Context;
import android.location.Location;

import java.util.HashSet;
import java.util.Set;

public class AdvancedLocationProvider {

        /**
         * Maximum update windows in milliseconds, picked by the boolean constructors; in
         * isBetterLocation a fix more than this much newer counts as significantly newer.
         */
        private static final int TEN_SECONDS = 10000;
        private static final int ONE_MINUTE = 60000;

        private LocationEngine activeLocationEngine;

        private AndroidLocationEngine androidLocationEngine;
        private MockLocationEngine mockLocationEngine;

        /**
         * Defaults of 15 m and 20000 ms apply only to the constructors that take just a Context or
         * a Context and usePassiveProvider; the others overwrite them.
         */
        private float minDistanceLocationUpdate = 15;
        private long minTimeInMilliSecondsLocationUpdate = 20000;
        /**
         * Passed to the platform engine as the age window in isBetterLocation; for example 60000
         * means a fix over a minute newer can replace a more accurate one if it is under the
         * accuracy limit.
         */
        private final int maxTimeInMilliSecondsLocationUpdate;

        /**
         * True between enableMockLocation and disableMockLocation; it makes a repeated enable a
         * no-op, so a second enable does not replace the stored mock location.
         */
        private boolean mockMode;

        /**
         * Guarded by this in add, remove, has and the notify copy; getListeners hands out this
         * live set.
         */
        final Set<LocationUpdateListener> listeners;

        public AdvancedLocationProvider(Context context, float minDistanceLocationUpdate,
                                        long minTimeInMilliSecondsLocationUpdate, boolean shortMaxUpdateTime) {
            // For example, shortMaxUpdateTime true gives a 10000 ms window and false gives 60000
            // ms.
            this(context, minDistanceLocationUpdate, minTimeInMilliSecondsLocationUpdate, (shortMaxUpdateTime ? TEN_SECONDS : ONE_MINUTE));
        }

        public AdvancedLocationProvider(Context context, float minDistanceLocationUpdate, long minTimeInMilliSecondsLocationUpdate, int maxTimeInMilliSecondLocationUpdate) {
            this.maxTimeInMilliSecondsLocationUpdate = maxTimeInMilliSecondLocationUpdate;
            this.minDistanceLocationUpdate = minDistanceLocationUpdate;
            this.minTimeInMilliSecondsLocationUpdate = minTimeInMilliSecondsLocationUpdate;

            // Neither engine is started in a constructor, so no callback can arrive before
            // listeners is assigned at the end.
            this.androidLocationEngine = new AndroidLocationEngine(context, this::onLocationChanged, maxTimeInMilliSecondsLocationUpdate);
            // setParameters only stores the values; they take effect when start next requests
            // updates.
            this.androidLocationEngine.setParameters(minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate);
            this.mockLocationEngine = new MockLocationEngine(this::onLocationChanged);
            // The platform engine is active by default; the mock engine stays idle until
            // enableMockLocation.
            this.activeLocationEngine = androidLocationEngine;
            this.listeners = new HashSet<>();
        }

        public AdvancedLocationProvider(Context context, float minDistanceLocationUpdate,
                long minTimeInMilliSecondsLocationUpdate, boolean shortMaxUpdateTime, boolean usePassiveProvider) {
            this(context, minDistanceLocationUpdate, minTimeInMilliSecondsLocationUpdate, (shortMaxUpdateTime ? TEN_SECONDS : ONE_MINUTE), usePassiveProvider);
        }

        /**
         * With usePassiveProvider false, start skips the passive provider when it registers for
         * updates.
         */
        public AdvancedLocationProvider(Context context, float minDistanceLocationUpdate, long minTimeInMilliSecondsLocationUpdate, int maxTimeInMilliSecondLocationUpdate, boolean usePassiveProvider) {
            this.maxTimeInMilliSecondsLocationUpdate = maxTimeInMilliSecondLocationUpdate;
            this.minDistanceLocationUpdate = minDistanceLocationUpdate;
            this.minTimeInMilliSecondsLocationUpdate = minTimeInMilliSecondsLocationUpdate;

            this.androidLocationEngine = new AndroidLocationEngine(context, this::onLocationChanged, usePassiveProvider, maxTimeInMilliSecondsLocationUpdate);
            this.androidLocationEngine.setParameters(minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate);
            this.mockLocationEngine = new MockLocationEngine(this::onLocationChanged);
            this.activeLocationEngine = androidLocationEngine;
            this.listeners = new HashSet<>();
        }

        public AdvancedLocationProvider(Context context, float minDistanceLocationUpdate,
                long minTimeInMilliSecondsLocationUpdate, int maxTmeMsLocationUpdate, boolean usePassiveProvider, int maxAccuracyMeters) {
            this.maxTimeInMilliSecondsLocationUpdate = maxTmeMsLocationUpdate;
            this.minDistanceLocationUpdate = minDistanceLocationUpdate;
            this.minTimeInMilliSecondsLocationUpdate = minTimeInMilliSecondsLocationUpdate;

            this.androidLocationEngine = new AndroidLocationEngine(context, this::onLocationChanged, usePassiveProvider, maxTimeInMilliSecondsLocationUpdate);
            this.androidLocationEngine.setParameters(minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate);
            // Replaces the platform engine's default 200 m accuracy limit used when comparing
            // fixes.
            this.androidLocationEngine.setMaxAccuracyAcceptedInM(maxAccuracyMeters);
            this.mockLocationEngine = new MockLocationEngine(this::onLocationChanged);
            this.activeLocationEngine = androidLocationEngine;
            this.listeners = new HashSet<>();
        }

        /**
         * Uses the 60000 ms window together with the field defaults of 20000 ms and 15 m.
         */
        public AdvancedLocationProvider(Context context) {
            this.maxTimeInMilliSecondsLocationUpdate = ONE_MINUTE;
            this.androidLocationEngine = new AndroidLocationEngine(context, this::onLocationChanged, maxTimeInMilliSecondsLocationUpdate);
            this.androidLocationEngine.setParameters(minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate);
            this.mockLocationEngine = new MockLocationEngine(this::onLocationChanged);
            this.activeLocationEngine = androidLocationEngine;
            this.listeners = new HashSet<>();
        }

        public AdvancedLocationProvider(Context context, boolean usePassiveProvider) {
            this.maxTimeInMilliSecondsLocationUpdate = ONE_MINUTE;
            this.androidLocationEngine = new AndroidLocationEngine(context, this::onLocationChanged, usePassiveProvider, maxTimeInMilliSecondsLocationUpdate);
            this.androidLocationEngine.setParameters(minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate);
            this.mockLocationEngine = new MockLocationEngine(this::onLocationChanged);
            this.activeLocationEngine = androidLocationEngine;
            this.listeners = new HashSet<>();
        }

        /**
         * Starts the engine only when the set goes from empty to non-empty. Adding a listener that
         * is already present, or any later listener, does not restart it. With the mock engine,
         * start delivers the stored location, which may be null, at once.
         */
        public synchronized void addListener(LocationUpdateListener locationUpdateListener) {
            boolean emptyListener = listeners.isEmpty();
            listeners.add(locationUpdateListener);
            if (emptyListener) {
                activeLocationEngine.start();
            }
        }

        /**
         * Disable mock location. Works only if you have enabled mock location previously
         */
        public void disableMockLocation() {
            // Does nothing unless mock mode is on.
            if (mockMode) {
                mockMode = false;
                // Applies the stored thresholds again, because updateRequestParameters called
                // during mock mode reached only the mock engine, which ignores them.
                this.androidLocationEngine.setParameters(minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate);
                activeLocationEngine.stop();
                activeLocationEngine = androidLocationEngine;
                if (!listeners.isEmpty()) {
                    activeLocationEngine.start();
                }
            }
        }

        /**
         * Enable mock location and send the parameter location as answer of any other call
         */
        public void enableMockLocation(Location location) {
            if (!mockMode) {
                mockMode = true;
                // The location is stored before start so the mock engine can deliver it at once.
                this.mockLocationEngine.setLastLocation(location);
                // Stopping the platform engine removes its update registration so real fixes do
                // not mix with mock ones.
                activeLocationEngine.stop();
                activeLocationEngine = mockLocationEngine;
                if (!listeners.isEmpty()) {
                    activeLocationEngine.start();
                }
            }
        }

        public LocationEngine getActiveLocationEngine() {
            return activeLocationEngine;
        }

        /**
         * The platform engine queries every provider and may update its best stored fix; the mock
         * engine returns the stored location, or null if none was set.
         */
        public Location getLastKnownLocation(){
            return activeLocationEngine.getLastLocation();
        }

        /**
         * Changes made through this set skip the start and stop logic in addListener and
         * removeListener.
         */
        public Set<LocationUpdateListener> getListeners() {
            return listeners;
        }

        public synchronized boolean hasListener(LocationUpdateListener locationUpdateListener) {
            return listeners.contains(locationUpdateListener);
        }

        /**
         * The mock engine always reports true.
         */
        public boolean isLocationEnabled() {
            return activeLocationEngine.isLocationEnabled();
        }

        /**
         * Not synchronized as a whole; listeners are notified from a copy taken under the lock.
         */
        public void onLocationChanged(Location location) {
            // The copy is taken under the lock, and listeners are called outside it, so a listener
            // can add or remove listeners during the callback without changing the set being
            // iterated.
            Set<LocationUpdateListener> snapshot;
            synchronized (this) {
                snapshot = new HashSet<>(listeners);
            }
            for (LocationUpdateListener locationUpdateListener : snapshot) {
                locationUpdateListener.onLocationChanged(location);
            }
        }

        /**
         * Calls stop whenever the set ends up empty, even if the listener was not present.
         */
        public synchronized void removeListener(LocationUpdateListener locationUpdateListener) {
            listeners.remove(locationUpdateListener);
            if (listeners.isEmpty()) {
                activeLocationEngine.stop();
            }
        }

        /**
         * Swaps the engine without stopping the old one, starting the new one or changing
         * mockMode; only the stored thresholds are applied.
         */
        public void setActiveLocationEngine(LocationEngine locationEngine) {
            this.activeLocationEngine = locationEngine;
            this.activeLocationEngine.setParameters(minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate);
        }

        /**
         * Replaces the stored engines but not the active one; the new ones are used at the next
         * mock mode switch.
         */
        public void setTestLocationEngines(AndroidLocationEngine androidLocationEngine, MockLocationEngine mockLocationEngine) {
            this.androidLocationEngine = androidLocationEngine;
            this.mockLocationEngine = mockLocationEngine;
        }

        /**
         * Update the location in mock mode. This will enable listeners to get the actual parameterized location
         */
        public void updateMockLocation(Location location) {
            // Ignored unless mock mode is on and the active engine is still a MockLocationEngine,
            // which setActiveLocationEngine could change.
            if (mockMode) {
                if (activeLocationEngine instanceof MockLocationEngine) {
                    ((MockLocationEngine) activeLocationEngine).updateMockLocation(location);
                }
            }
        }

        /**
         * Update the time and distance update parameter of the location updates
         *
         * @param minTimeInMilliSecondsLocationUpdate minimum time between two updates
         * @param minDistanceLocationUpdate           minimum distance between two updates
         */
        public void updateRequestParameters(long minTimeInMilliSecondsLocationUpdate, float minDistanceLocationUpdate) {
            // Stored so disableMockLocation can apply them again to the platform engine.
            this.minTimeInMilliSecondsLocationUpdate = minTimeInMilliSecondsLocationUpdate;
            this.minDistanceLocationUpdate = minDistanceLocationUpdate;

            activeLocationEngine.setParameters(minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate);
            // A new start makes the platform engine request updates with the new values. Android
            // replaces an earlier request made with the same listener. The mock engine just sends
            // its stored location again.
            if (!listeners.isEmpty()) {
                activeLocationEngine.start();
            }
        }
}
