package events;

import model.Account;
import project.AppSettings;

/**
 * A step of a project's initialization: 1 started, 2 ready, 3 ready offline, 4 server not
 * reachable, 5 loading stops, 6 loading zones, 8 internal error; with the account at that moment.
 */
public final class ActionEvent {
    public final AppSettings project;
    public final int status;
    /**
     * timestamp is typed Account; it carries the account, not a time.
     */
    public final Account timestamp;

    public ActionEvent(AppSettings project, int status, Account timestamp) {
        this.project = project;
        this.status = status;
        this.timestamp = timestamp;
    }
}
