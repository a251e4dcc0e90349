package network;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import inject.Provider;
import online.OnlineStatusEvent;
import remote.RemoteRepository;
import api.BookingTask;


import org.greenrobot.eventbus.EventBus;

import project.AppSettings;

/**
 * Online status of one project, as the API calls report it; a change is posted as an
 * OnlineStatusEvent. 0 means nothing is known yet.
 */
public final class OnlineStatusManager {
    public final AppSettings project;
    public final EventBus eventBus;
    public int statusCode;
    /**
     * The project's online status endpoint, set by the project's component.
     */
    public Provider<RemoteRepository> remoteRepositoryProvider;
    public volatile Thread thread;

    public OnlineStatusManager(AppSettings project, EventBus eventBus) {
        this.project = project;
        this.eventBus = eventBus;
    }

    /**
     * Starts polling the online status (BookingTask 14) unless it already runs.
     */
    public final synchronized void start() {
        if (this.thread == null) {
            this.thread = new Thread(new BookingTask(14, this), "OnlineStatusManager");
            // A daemon thread doesn't keep the process alive once the other threads end.
            this.thread.setDaemon(true);
            this.thread.start();
        }
    }

    public final synchronized void stop() {
        if (this.thread != null) {
            this.thread.interrupt();
            // Clearing the field lets a later start() begin a new thread, even before the
            // interrupted one has ended.
            this.thread = null;
        }
    }

    public final synchronized void reportStatus(int status) {
        // Only a change is posted, so repeating a status sends no event; the first nonzero status
        // after 0 always posts.
        if (status != this.statusCode) {
            this.statusCode = status;
            this.eventBus.post(new OnlineStatusEvent(this.project, status));
        }
    }

    /**
     * Asks the server: 1 online, 4 when it says its background system is offline, 3 when it
     * can't be reached; the answer is reported like every API call's.
     */
    public final int determineStatus() throws InternalErrorException {
        try {
            int status = this.remoteRepositoryProvider.get().fetchOnlineStatus();
            reportStatus(status);
            return status;
        } catch (ServerNotReachableException e) {
            // An unreachable server is returned but not reported, so statusCode and the
            // subscribers keep the previous status.
            return 3;
        }
    }
}
