package timesync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Date;

import clock.DeviceClock;
import project.AppSettings;

/**
 * Keeps the offset between the device clock and the server clock, from the last server answer, and
 * the device time taken with the time since boot; both are stored per project.
 */
public final class DeviceTimeSync {
    public final Context context;
    public final AppSettings project;
    public final DeviceClock clock;
    public final SharedPreferences preferences;
    public final Gson jsonParser = new Gson();
    /**
     * Held only in memory here; the stored copy is written by setServerTimeSync.
     */
    public ServerTimeSync serverTimeSync;

    public DeviceTimeSync(Context context, AppSettings project, DeviceClock clock) {
        this.context = context;
        this.project = project;
        this.clock = clock;
        // One file serves all projects. Every key ends with the project id, so projects never
        // overwrite each other.
        this.preferences = context.getSharedPreferences("TIME_SYNC_SHARED_PREFS_NAME", Context.MODE_PRIVATE);
    }

    public final void setServerTimeSync(ServerTimeSync serverTimeSync) {
        this.serverTimeSync = serverTimeSync;
        // clock changes measure their jump from the snapshot, so the first sync takes one if no boot did
        if (getElapsedTimeSnapshot() == null) {
            setElapsedTimeSnapshot(new ElapsedTimeSnapshot(new Date(), SystemClock.elapsedRealtime()));
        }
        // apply writes to disk in the background; the in-memory preferences see the new value at
        // once.
        preferences.edit().putString("PREF_KEY_LOCAL_SERVER_SYNC_" + project.projectId, jsonParser.toJson(serverTimeSync)).apply();
    }

    public final ElapsedTimeSnapshot getElapsedTimeSnapshot() {
        String json = preferences.getString("PREF_KEY_LOCAL_ELAPSED_SYNC_" + project.projectId, null);
        try {
            // Missing JSON and unparsable JSON both read as no snapshot, which makes the next sync
            // take a fresh one.
            return json == null ? null : jsonParser.fromJson(json, ElapsedTimeSnapshot.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public final void setElapsedTimeSnapshot(ElapsedTimeSnapshot snapshot) {
        preferences.edit().putString("PREF_KEY_LOCAL_ELAPSED_SYNC_" + project.projectId, jsonParser.toJson(snapshot)).apply();
    }
}
