package timesync;

/**
 * Keeps the offset between the device clock and the server clock, from the last server answer.
 */
public final class DeviceTimeSync {
    public ServerTimeSync serverTimeSync;

    public final void setServerTimeSync(ServerTimeSync serverTimeSync) {
        this.serverTimeSync = serverTimeSync;
    }
}
