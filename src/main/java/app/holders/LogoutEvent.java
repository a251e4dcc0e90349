package app.holders;

/**
 * Posted by the logout job: 1 once the account is cleared on this device, 2 when the server could
 * not be told first.
 */
public final class LogoutEvent {
    public final int status;

    /**
     * Any int is accepted, although only 1 and 2 are described.
     */
    public LogoutEvent(int status) {
        this.status = status;
    }
}
