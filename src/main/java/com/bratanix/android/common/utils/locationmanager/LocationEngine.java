/*
 * A swappable location source: it reports the last fix and whether location is enabled, takes
 * thresholds, and starts or stops delivery.
 */
package com.bratanix.android.common.utils.locationmanager;

import android.location.Location;

interface LocationEngine {

        Location getLastLocation();

        boolean isLocationEnabled();

        void setMaxAccuracyAcceptedInM(int maxAccuracyMeters);

        void setParameters(long minTimeInMilliSeconds, float minDistanceInMeters);

        void start();

        void stop();
}
