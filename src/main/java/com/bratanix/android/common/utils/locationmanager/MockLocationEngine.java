/*
 * Serves a location supplied by the caller instead of real fixes. start pushes the stored location
 * to the callback at once, and updateMockLocation stores a new location and pushes it too, so
 * listeners see each mock change immediately. Thresholds, accuracy and stop are ignored, and
 * location is always reported as enabled. Until setLastLocation is called, the stored location is
 * null and start delivers null.
 */
package com.bratanix.android.common.utils.locationmanager;

import android.location.Location;

class MockLocationEngine implements LocationEngine {

        private final LocationUpdateListener internalLocationUpdateListener;
        private Location location;

        public MockLocationEngine(LocationUpdateListener locationUpdateListener){
            this.internalLocationUpdateListener = locationUpdateListener;
        }

        @Override
        public Location getLastLocation() {
            return location;
        }

        @Override
        public boolean isLocationEnabled() {
            return true;
        }

        @Override
        public void setMaxAccuracyAcceptedInM(int maxAccuracyInMeters) {
            // not needed
        }

        @Override
        public void setParameters(long minTimeInMilliSeconds, float minDistanceInMeters) {
            // not needed
        }

        @Override
        public void start() {
            internalLocationUpdateListener.onLocationChanged(location);
        }

        @Override
        public void stop() {
            // not needed
        }

        public void setLastLocation(Location location) {
            this.location = location;
        }

        public void updateMockLocation(Location location){
            setLastLocation(location);
            internalLocationUpdateListener.onLocationChanged(location);
        }
}
