package timesync;

import android.content.Context;

import clock.DeviceClock;
import project.AppSettings;

/**
 * Keeps the offset between the device clock and the server clock, from the last server answer.
 */
public final class DeviceTimeSync {
    public final Context context;
    public final AppSettings project;
    public final DeviceClock clock;
    public ServerTimeSync serverTimeSync;

    public DeviceTimeSync(Context context, AppSettings project, DeviceClock clock) {
        this.context = context;
        this.project = project;
        this.clock = clock;
    }

    public final void setServerTimeSync(ServerTimeSync serverTimeSync) {
        this.serverTimeSync = serverTimeSync;
    }
}
