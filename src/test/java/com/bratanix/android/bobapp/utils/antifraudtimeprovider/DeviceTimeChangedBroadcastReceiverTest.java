/*
 * Sends ACTION_TIMEZONE_CHANGED and ACTION_TIME_CHANGED broadcasts and runs the main looper so the
 * app's receivers handle them. It then reads back the ServerTimeSync that DeviceTimeSync stores as
 * JSON under PREF_KEY_LOCAL_SERVER_SYNC_ plus the project id. The first test goes through a
 * signed-in app and waits for that app's own first sync. The second sets the active project and
 * writes the sync and an elapsed-time snapshot by hand. Both tests expect the server date
 * unchanged and the local date within 2000 ms of the expected value.
 */
package com.bratanix.android.bobapp.utils.antifraudtimeprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.test.core.app.ApplicationProvider;

import com.bratanix.android.bobapp.MyApplication;
import com.bratanix.android.bobapp.cardselection.SignedInApp;

import java.time.Duration;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import di.AppComponent;
import timesync.DeviceTimeSync;
import timesync.ElapsedTimeSnapshot;
import timesync.ServerTimeSync;

/**
 * A change of the device clock or time zone moves the stored local side of the server time sync by the jump.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTimeChangedBroadcastReceiverTest {

    @Test
    public void withoutABootTheFirstSyncTakesTheSnapshotThatZoneAndClockChangesNeed() throws Exception {
        SignedInApp app = new SignedInApp();
        try {
            DeviceTimeSync sync = app.component().deviceTimeSyncProvider.get();
            String key = "PREF_KEY_LOCAL_SERVER_SYNC_" + SignedInApp.PROJECT;
            // The comparison below needs a stored sync to parse, so the test waits until one
            // exists.
            SignedInApp.waitFor(() -> sync.preferences.getString(key, null) != null);

            // The zone change is handled and its result read as the before value. The comparison
            // then measures only the clock change.
            app.activity.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            // Under Robolectric the broadcast is handled in queued main-looper work, which idle
            // runs before the preferences are read.
            shadowOf(Looper.getMainLooper()).idle();
            ServerTimeSync before = sync.jsonParser.fromJson(sync.preferences.getString(key, null), ServerTimeSync.class);
            // an hour passes since boot while the wall clock stands: the clock was set back an hour
            ShadowSystemClock.advanceBy(Duration.ofHours(1));
            app.activity.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();

            ServerTimeSync after = sync.jsonParser.fromJson(sync.preferences.getString(key, null), ServerTimeSync.class);
            assertEquals(before.serverDate, after.serverDate);
            // Expected value: the before local date minus 3,600,000 ms, one hour. The 2000 ms
            // tolerance covers the time the test itself takes.
            assertEquals(before.localDate.getTime() - 3600000L, after.localDate.getTime(), 2000);
            assertFalse(app.activity.isFinishing());
        } finally {
            app.stop();
        }
    }

    @Test
    public void aClockChangeShiftsTheStoredLocalTimeByTheJump() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("PROJECT_MANAGEMENT_SHARED_PREFS_NAME", 0).edit()
                .putString("KEY_PREFERENCES_ACTIVE_PROJECT_ID", "westnetz").commit();
        AppComponent app = ((MyApplication) context).appComponent;
        // This reaches the sync of the same project written to the preferences just above, through
        // the project component.
        DeviceTimeSync sync = app.bookingViewModelFactoryProvider.get().getProjectComponent(app, "westnetz").deviceTimeSyncProvider.get();
        Date server = new Date(1700000000000L);
        Date local = new Date(1700000100000L);
        // The constructor takes the local date first and the server date second, as the asserts on
        // serverDate and localDate below show. The local date is 100,000 ms after the server date.
        sync.setServerTimeSync(new ServerTimeSync(local, server));
        // the wall clock moved an hour further than the time since boot
        sync.setElapsedTimeSnapshot(new ElapsedTimeSnapshot(new Date(System.currentTimeMillis() - 3600000L), SystemClock.elapsedRealtime()));

        // The snapshot puts the wall clock 3,600,000 ms ahead of what the elapsed time predicts.
        // The handler is expected to add that jump to the local date only, giving 1700000100000 +
        // 3600000 = 1700003700000.
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        ServerTimeSync shifted = sync.jsonParser.fromJson(sync.preferences.getString("PREF_KEY_LOCAL_SERVER_SYNC_westnetz", null), ServerTimeSync.class);
        assertEquals(server, shifted.serverDate);
        assertEquals(local.getTime() + 3600000L, shifted.localDate.getTime(), 2000);
    }
}
