package timesync;

import java.util.Date;

/**
 * The device time and the server time taken at the same moment.
 */
public final class ServerTimeSync {
    public final Date localDate;
    /**
     * serverDate minus localDate gives the offset between the two clocks.
     */
    public final Date serverDate;

    public ServerTimeSync(Date localDate, Date serverDate) {
        this.localDate = localDate;
        this.serverDate = serverDate;
    }
}
