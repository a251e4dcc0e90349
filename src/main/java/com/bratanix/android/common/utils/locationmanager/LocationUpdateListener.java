/*
 * A callback that receives each location fix; the mock engine can pass null.
 */
package com.bratanix.android.common.utils.locationmanager;

import android.location.Location;

public interface LocationUpdateListener {

    void onLocationChanged(Location location);
}
