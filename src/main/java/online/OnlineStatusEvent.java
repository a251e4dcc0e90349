package online;

import project.AppSettings;

/**
 * Posted when the online status of a project changes: 1 online, 3 server not reachable, 4 backend
 * system offline.
 */
public final class OnlineStatusEvent {
    /**
     * The project whose status changed, as OnlineStatusManager passes it.
     */
    public final AppSettings inner;
    public final int status;

    public OnlineStatusEvent(AppSettings inner, int status) {
        this.inner = inner;
        this.status = status;
    }
}
