/*
 * Tracks whether device location is enabled and asks the system LocationManager for one
 * high-accuracy fix for a set of StopSelectionFragment listeners. Adding the first listener starts
 * the request; if the request fails, that listener is removed again and the exception goes to the
 * caller. Each provider callback re-reads the overall location setting into providerEnabled and
 * may pass it to the listeners through setShowFavoritesOnly. When a fix arrives, its coordinates
 * are copied into each listener's NearbyStopsPresenter, but only while that presenter still holds
 * 0.0, 0.0.
 */
package app.location;

import app.stops.StopSelectionFragment;
import app.stops2.NearbyStopsPresenter;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.bratanix.android.bobapp.utils.locationmanager.CustomLocationManager$LocationManagerNotAvailableException;
import com.bratanix.android.bobapp.utils.locationmanager.CustomLocationManager$LocationManagerRequiresRequestPermissionException;

import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.HashSet;

/**
 * Requests single location updates and forwards them, together with the provider state, to the
 * registered listeners.
 */
public final class LocationUpdater implements LocationListener {

  /** true if one or more location providers are found enabled, false otherwise */
  public boolean providerEnabled;
  /**
   * Used for every system service lookup and permission check; each callback fetches the
   * LocationManager from it again rather than keeping it.
   */
  public final Context context;
  /** Listeners notified when location updates are available */
  public final HashSet listeners;

  public LocationUpdater(Context context) {
    this.context = context;
    // Raw set; addListener only ever inserts StopSelectionFragment objects, and the notification
    // loops rely on that when they cast each element.
    this.listeners = new HashSet();
  }

  /**
   * Add a listener to receive location updates. The first listener triggers the location request.
   *
   * @throws CustomLocationManager$LocationManagerNotAvailableException
   * @throws CustomLocationManager$LocationManagerRequiresRequestPermissionException
   */
  public final void addListener(StopSelectionFragment listener) throws CustomLocationManager$LocationManagerNotAvailableException, CustomLocationManager$LocationManagerRequiresRequestPermissionException {
    HashSet set = this.listeners;
    // Later listeners start no request of their own and share the result of the one already
    // running.
    if (set.isEmpty()) {
      set.add(listener);
      try {
        requestLocationUpdate();
      } catch (CustomLocationManager$LocationManagerNotAvailableException | CustomLocationManager$LocationManagerRequiresRequestPermissionException ee) {
        // On failure the listener is taken out again, so the set is empty and the next addListener
        // call retries the request; the same exception is then rethrown.
        set.remove(listener);
        throw ee;
      }
    } else if (!set.contains(listener)) {
      set.add(listener);
    }
  }

  public final void requestLocationUpdate() throws CustomLocationManager$LocationManagerNotAvailableException, CustomLocationManager$LocationManagerRequiresRequestPermissionException {
    Context con = this.context;
    // get handle on the system location manager
    LocationManager locationManager = (LocationManager) con.getSystemService("location");
    // A missing LocationManager is reported before permissions are checked.
    if (locationManager == null) {
      throw new CustomLocationManager$LocationManagerNotAvailableException("Getting the LocationManager from the SystemService returned null");
    }
    // checkSelfPermission returns 0 (PERMISSION_GRANTED) when a permission is granted, so the
    // request fails only when neither fine nor coarse location is granted.
    if (ContextCompat.checkSelfPermission(con, "android.permission.ACCESS_FINE_LOCATION") != 0
        && ContextCompat.checkSelfPermission(con, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
      throw new CustomLocationManager$LocationManagerRequiresRequestPermissionException("User permission required");
    }
    int sdk = Build.VERSION.SDK_INT;
    // The flag is refreshed and pushed to every listener before the request, so listeners see a
    // disabled location setting even if no fix ever arrives.
    providerEnabled = LocationManagerCompat.isLocationEnabled(locationManager);
    for (final LocationUpdateListener listener : (HashSet<LocationUpdateListener>) this.listeners) {
      final boolean enabled = providerEnabled;
      ((StopSelectionFragment) listener).setShowFavoritesOnly(enabled);
    }

    final Criteria criteria = new Criteria();
    criteria.setSpeedRequired(false);
    criteria.setAltitudeRequired(false);
    criteria.setBearingRequired(false);
    // 3 is Criteria.ACCURACY_HIGH; speed, altitude and bearing are not needed for the fix.
    criteria.setHorizontalAccuracy(3);
    // Asks for exactly one fix, delivered to this object's onLocationChanged; a null looper makes
    // the callback run on the calling thread.
    locationManager.requestSingleUpdate(criteria, this, null);
  }

  /**
   * Required by interface, called when a location update happens and notify the subscribers of
   * the new data.
   */
  @Override
  public final void onLocationChanged(final Location location) {
    // Snapshot of the flag before it may be refreshed below.
    final boolean enabled = providerEnabled;
    HashSet listeners = this.listeners;

    // A fix arriving while the flag says disabled means the flag is out of date, so it is read
    // again; listeners are told only when it has turned true.
    if (!enabled) {
      LocationManager locationManager = (LocationManager) this.context.getSystemService("location");

      if (locationManager != null) {
        int sdk = Build.VERSION.SDK_INT;
        if (providerEnabled = LocationManagerCompat.isLocationEnabled(locationManager)) {
          for (final LocationUpdateListener listener : (HashSet<LocationUpdateListener>) listeners) {
            final boolean connectionOk = providerEnabled;
            ((StopSelectionFragment) listener).setShowFavoritesOnly(connectionOk);
          }
        }
      }
    }

    for (final LocationUpdateListener listener : (HashSet<LocationUpdateListener>) listeners) {
      StopSelectionFragment fragment = (StopSelectionFragment) listener;
      // A null location skips the coordinate update, but the enabled check above has still run.
      if (location != null) {
        NearbyStopsPresenter p = fragment.presenter;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // only the first known position is taken over
        if (p.longitude == 0.0 && p.latitude == 0.0) {
          // Example: a presenter still at 0.0, 0.0 receives 48.2, 16.37 and recomputes through
          // updateState; a presenter that already has coordinates is left alone.
          p.latitude = latitude;
          p.longitude = longitude;
          p.updateState();
        }
      }
    }
  }

  /**
   * If all providers are disabled, notify listeners.
   *
   * @param provider Ignored
   */
  @Override
  public final void onProviderDisabled(String provider) {
    // Checks the overall location setting, not the named provider; if another provider is still
    // on, the flag becomes true and no listener is notified.
    LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
    if (locationManager != null) {
      int sdk = Build.VERSION.SDK_INT;
      if (!(providerEnabled = LocationManagerCompat.isLocationEnabled(locationManager))) {
        for (final LocationUpdateListener listener : (HashSet<LocationUpdateListener>) this.listeners) {
          ((StopSelectionFragment) listener).setShowFavoritesOnly(false);
        }
      }
    }
  }

  /** Set state and notify listeners when location is enabled. */
  @Override
  public final void onProviderEnabled(String provider) {
    // Listeners are told only when the overall setting reports enabled; otherwise only the flag is
    // set to false.
    LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
    if (locationManager != null) {
      int sdk = Build.VERSION.SDK_INT;
      if (providerEnabled = LocationManagerCompat.isLocationEnabled(locationManager)) {
        for (final LocationUpdateListener listener : (HashSet<LocationUpdateListener>) this.listeners) {
          ((StopSelectionFragment) listener).setShowFavoritesOnly(true);
        }
      }
    }
  }

  /** Refresh the provider state and notify listeners of it */
  @Override
  public final void onStatusChanged(String provider, int status, Bundle extras) {
    // Unlike the enabled and disabled callbacks, this passes the refreshed value to listeners
    // whether it is true or false, as long as a LocationManager is available.
    LocationManager locationManager = (LocationManager) this.context.getSystemService("location");
    if (locationManager != null) {
      int sdk = Build.VERSION.SDK_INT;
      providerEnabled = LocationManagerCompat.isLocationEnabled(locationManager);
      for (final LocationUpdateListener listener : (HashSet<LocationUpdateListener>) this.listeners) {
        final boolean enabled = providerEnabled;
        ((StopSelectionFragment) listener).setShowFavoritesOnly(enabled);
      }
    }
  }
}
