package timesync;

import java.util.Date;

/**
 * The device time and the time since boot taken at the same moment.
 */
public final class ElapsedTimeSnapshot {
    public final Date localDate;
    /**
     * Milliseconds since boot; it keeps counting when the user changes the device clock.
     */
    public final long elapsedRealtime;

    public ElapsedTimeSnapshot(Date localDate, long elapsedRealtime) {
        this.localDate = localDate;
        this.elapsedRealtime = elapsedRealtime;
    }
}
