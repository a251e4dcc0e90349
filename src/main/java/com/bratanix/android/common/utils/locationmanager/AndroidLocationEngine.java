package com.bratanix.android.common.utils.locationmanager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.List;

/**
 * Reads and requests device locations without its own permission checks; SecurityException is
 * caught and logged for each provider instead.
 */
@SuppressWarnings("MissingPermission")
class AndroidLocationEngine implements LocationEngine, LocationListener {

        private static final String TAG = AndroidLocationEngine.class.getSimpleName();
        /**
         * Default upper bound in metres, used both for accepting a much newer fix and for the
         * significantly-less-accurate test.
         */
        private static final int MAX_ACCURACY_ACCEPTED_IN_M = 200;

        private final LocationManager locationManager;
        Location bestLastKnownLocation;
        private int maxAcceptedAccuracyMeters = MAX_ACCURACY_ACCEPTED_IN_M;
        private long minTimeInMilliSecondsLocationUpdate;
        private float minDistanceLocationUpdate;

        private final LocationUpdateListener callbackListener;
        private final int maxTimeInMilliSecondsLocationUpdate;
        /**
         * Defaults to true, so the passive provider is used unless the other constructor turns it
         * off.
         */
        private boolean usePassiveProvider = true;

        public AndroidLocationEngine(Context context, LocationUpdateListener callbackListener, int maxTimeInMilliSecondsLocationUpdate){
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            this.callbackListener = callbackListener;
            this.maxTimeInMilliSecondsLocationUpdate = maxTimeInMilliSecondsLocationUpdate;
        }

        public AndroidLocationEngine(Context context, LocationUpdateListener callbackListener, boolean usePassiveProvider, int maxTimeInMilliSecondsLocationUpdate){
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            this.callbackListener = callbackListener;
            this.usePassiveProvider = usePassiveProvider;
            this.maxTimeInMilliSecondsLocationUpdate = maxTimeInMilliSecondsLocationUpdate;
        }

        /**
         * Determines whether one Location reading is better than the current Location fix.
         *
         * @param newLocation     The new Location that you want to evaluate
         * @param currentLocation The current Location fix, to which you want to compare the new one
         * @return The better Location object based on recency and accuracy.
         */
        private Location getBetterLocation(Location newLocation, Location currentLocation) {
            // A null newLocation always keeps the current one, which may itself be null.
            if (newLocation != null && isBetterLocation(newLocation, currentLocation)) {
                return newLocation;
            } else {
                return currentLocation;
            }
        }

        /**
         * Determines whether one Location reading is better than the current Location fix
         *
         * @param location            The new Location that you want to evaluate
         * @param currentBestLocation The current Location fix, to which you want to compare the new one
         * @return true if the new location is better than the current one
         */
        private boolean isBetterLocation(Location location, Location currentBestLocation) {
            if (currentBestLocation == null) {
                // A new location is always better than no location
                return true;
            }

            // Check whether the new location fix is newer or older
            long timeDelta = location.getTime() - currentBestLocation.getTime();
            // maxTimeInMilliSecondsLocationUpdate is the window: with 60000 ms, a fix 61 s newer
            // counts as significantly newer.
            boolean isSignificantlyNewer = timeDelta > maxTimeInMilliSecondsLocationUpdate;
            boolean isSignificantlyOlder = timeDelta < -maxTimeInMilliSecondsLocationUpdate;
            boolean isNewer = timeDelta > 0;

            // If more than the maximum update time has passed since the current location and the
            // new one is accurate enough, use the new location
            if (isSignificantlyNewer && location.getAccuracy() < maxAcceptedAccuracyMeters) {
                return true;
                // If the new location is older by more than the maximum update time, it must be worse
            } else if (isSignificantlyOlder) {
                return false;
            }

            // Check whether the new location fix is more or less accurate
            int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
            boolean isLessAccurate = accuracyDelta > 0;
            boolean isMoreAccurate = accuracyDelta < 0;
            // With the default 200, a fix 250 m worse is significantly less accurate; 150 m worse
            // is not.
            boolean isSignificantlyLessAccurate = accuracyDelta > maxAcceptedAccuracyMeters;

            // Check if the old and new location are from the same provider
            boolean isFromSameProvider = isSameProvider(location.getProvider(),
                    currentBestLocation.getProvider());

            // Determine location quality using a combination of timeliness and accuracy
            return isMoreAccurate
                    || isNewer && !isLessAccurate
                    || isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
        }

        /**
         * Checks whether two providers are the same
         */
        private boolean isSameProvider(String provider1, String provider2) {
            // Two null provider names count as the same provider.
            if (provider1 == null) {
                return provider2 == null;
            }
            return provider1.equals(provider2);
        }

        private void triggerRefreshLocation() {
            // Pushes the best stored fix through the normal acceptance path so listeners hear
            // about it only if its coordinates differ.
            Location previousLocation = bestLastKnownLocation;
            Location lastLocation = getLastLocation();
            bestLastKnownLocation = previousLocation;
            onLocationChanged(lastLocation);
        }

        @Override
        public Location getLastLocation() {
            // Polls every provider, including disabled ones, and keeps whichever cached fix wins
            // the comparison; a SecurityException skips only that provider.
            List<String> providers = locationManager.getAllProviders();
            for (String provider : providers) {
                try {
                    Location location = locationManager.getLastKnownLocation(provider);
                    bestLastKnownLocation = getBetterLocation(location, bestLastKnownLocation);
                } catch (SecurityException e) {
                    Log.w(TAG, "getLastLocation: ", e);
                }
            }
            return bestLastKnownLocation;
        }

        @Override
        public boolean isLocationEnabled() {
            List<String> providers = locationManager.getAllProviders();
            for (String provider : providers) {
                if (this.locationManager.isProviderEnabled(provider)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onLocationChanged(Location location) {
            Location bestLocation = getBetterLocation(location, bestLastKnownLocation);
            if(bestLocation != null) {
                // Listeners are notified only when latitude or longitude changes; a newer or more
                // accurate fix at the same coordinates is silently dropped.
                if (bestLastKnownLocation == null || bestLocation.getLatitude() != bestLastKnownLocation.getLatitude() || bestLocation.getLongitude() != bestLastKnownLocation.getLongitude()) {
                    bestLastKnownLocation = bestLocation;
                    this.callbackListener.onLocationChanged(bestLocation);
                }
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Cleared first so the refresh can settle on a fix from a provider that is still
            // available instead of keeping the disabled one.
            bestLastKnownLocation = null;
            triggerRefreshLocation();
        }

        @Override
        public void onProviderEnabled(String provider) {
            try {
                // Requests updates from all enabled providers again, including ones already
                // registered.
                start();
                triggerRefreshLocation();
            } catch (SecurityException e) {
                Log.w(TAG, "onProviderEnabled: ", e);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Not needed
        }

        @Override
        public void setMaxAccuracyAcceptedInM(int maxAccuracyInMeters) {
            this.maxAcceptedAccuracyMeters = maxAccuracyInMeters;
        }

        @Override
        public void setParameters(long minTimeInMilliSeconds, float minDistanceInMeters) {
            // Only stored; the running request keeps the old values until start is called again.
            this.minDistanceLocationUpdate = minDistanceInMeters;
            this.minTimeInMilliSecondsLocationUpdate = minTimeInMilliSeconds;
        }

        @Override
        public void start() {
            List<String> providers = locationManager.getAllProviders();
            for (String provider : providers) {
                // The passive provider is skipped only when it was turned off in the constructor.
                if(!usePassiveProvider && provider.equals(LocationManager.PASSIVE_PROVIDER)){
                    continue;
                }
                try {
                    if (locationManager.isProviderEnabled(provider)) {
                        locationManager.requestLocationUpdates(provider,
                                minTimeInMilliSecondsLocationUpdate, minDistanceLocationUpdate, this);
                    }
                } catch (SecurityException e) {
                    Log.w(TAG, "start: ", e);
                }
            }
        }

        @Override
        public void stop() {
            // Removes this listener from every provider at once.
            locationManager.removeUpdates(this);
        }
}
