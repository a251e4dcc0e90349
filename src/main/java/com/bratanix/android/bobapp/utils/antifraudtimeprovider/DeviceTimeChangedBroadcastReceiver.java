/*
 * Keeps a project's stored pairing of local and server time consistent when the device clock or
 * time zone changes, and renews the elapsed-time snapshot after boot. onReceive first resolves a
 * DeviceTimeSync for the active project through the application's component and caches it in a
 * field; if none can be resolved, the broadcast is ignored. On a clock or zone change it compares
 * how far wall-clock time moved since the last snapshot with how far SystemClock.elapsedRealtime
 * moved. It shifts the stored local date by the difference, then takes a fresh snapshot.
 */
package com.bratanix.android.bobapp.utils.antifraudtimeprovider;

import di.AppComponent;

import project.AppSettings;

import timesync.DeviceTimeSync;

import timesync.ElapsedTimeSnapshot;

import timesync.ServerTimeSync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.NoCurrentActiveProjectException;
import com.bratanix.android.bobapp.common.exceptions.ProjectNotFoundException;

import java.util.Date;

/**
 * Receiver to get notified when the date of the device changes or the device has booted.
 */
public class DeviceTimeChangedBroadcastReceiver extends BroadcastReceiver {
	private static final String TAG = "DeviceTimeChangedBroadcastReceiver";

	/**
	 * Cached after the first successful lookup. If the active project can't be resolved it stays
	 * null, so the lookup is tried again on the next broadcast and the current one is dropped.
	 */
	@Nullable public DeviceTimeSync timeSync = null;

	@Override
	public final void onReceive(Context context, @Nullable Intent intent) {

		Log.i(TAG, "onReceive:" + intent);

		if (context == null) {
			return;
		}

		if (timeSync == null) {
			AppComponent appComponent = ((MyApplication) context.getApplicationContext()).appComponent;

			try {
				AppSettings settings = appComponent
						.projectRepositoryProvider.get()
						.getActiveProject();

				timeSync = appComponent.bookingViewModelFactoryProvider.get()
						.getProjectComponent(appComponent, settings.projectId)
						.deviceTimeSyncProvider.get();
			} catch (NoCurrentActiveProjectException | InternalErrorException | ProjectNotFoundException ignored) {
				// Leave the time sync unset when the project can't be resolved
			}
		}

		if (timeSync == null || intent == null || intent.getAction() == null) {
			return;
		}

		// Any other action matches no case and does nothing.
		switch (intent.getAction()) {
			case Intent.ACTION_TIME_CHANGED:
			case Intent.ACTION_TIMEZONE_CHANGED: {
				// A missing snapshot is treated as a broken invariant and crashes the receiver
				// rather than being skipped.
				ElapsedTimeSnapshot snapshot = timeSync.getElapsedTimeSnapshot();
				if (snapshot == null) {
					throw new IllegalStateException("There should always be a Local-Elapsed Sync after device boot");
				}
				// The key holds the project id, so each project keeps its own stored pairing.
				String prefKey = "PREF_KEY_LOCAL_SERVER_SYNC_" + timeSync.project.projectId;
				SharedPreferences preferences = timeSync.preferences;
				ServerTimeSync serverTimeSync = null;
				String json = preferences.getString(prefKey, null);
				if (json != null) {
					try {
						serverTimeSync = timeSync.jsonParser.fromJson(json, ServerTimeSync.class);
					} catch (JsonSyntaxException ignored) {
						// An unreadable sync is treated as missing
					}
				}
				if (serverTimeSync != null) {
					// Shift the stored local time by the amount the device clock jumped
					long wallClockElapsed = new Date().getTime() - snapshot.localDate.getTime();
					// Example: the snapshot holds wall time 10:00:00 and elapsed 1,000,000 ms, and
					// the user moves the clock 4 min ahead. One minute later the wall clock reads
					// 10:05:00 and elapsed is 1,060,000, so wallClockElapsed is 300,000, real
					// elapsed is 60,000 and clockJump is 240,000 ms. Date.getTime() counts from
					// the epoch regardless of zone, so a zone-only change gives a jump near zero.
					long clockJump = wallClockElapsed - (SystemClock.elapsedRealtime() - snapshot.elapsedRealtime);
					Date adjustedLocalDate = new Date(serverTimeSync.localDate.getTime() + clockJump);
					timeSync.setServerTimeSync(new ServerTimeSync(adjustedLocalDate, serverTimeSync.serverDate));
					// The snapshot is renewed so the next change is measured only from here;
					// keeping the old one would add this jump a second time. When no pairing is
					// stored, the snapshot is left unchanged.
					timeSync.setElapsedTimeSnapshot(new ElapsedTimeSnapshot(new Date(), SystemClock.elapsedRealtime()));
				}
				break;
			}
			case Intent.ACTION_BOOT_COMPLETED:
				// elapsedRealtime restarts from zero at boot, so a snapshot taken before boot
				// can't be compared against it.
				timeSync.setElapsedTimeSnapshot(new ElapsedTimeSnapshot(new Date(), SystemClock.elapsedRealtime()));
				break;
		}
	}
}
