package registry;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import java.util.HashSet;

import account.AccountRepository;
import actions.ActionDispatcher;
import api.BookingTask;
import app.serverconfig.CacheRepository;
import app.serverconfig.ServerConfigRepository;
import app.stops3.StopDao;
import app.stops3.StopRepository;
import app.zone.data.ZoneConverter;
import app.zone.data.ZoneRepository;
import project.AppSettings;

/**
 * Initialization of one project: the server configuration, stops and zones loaded into the
 * database, and the state this reached (1 IDLE, 2 TRYING, 3 INITIALIZED, 4 INITIALIZED_OFFLINE,
 * 5 FAILED). The dispatchers in listeners hear each step.
 */
public final class ListenerRegistry {
    public final CacheRepository versionSource;
    public final StopRepository stopsSource;
    public final ServerConfigRepository provider;
    public final StopDao stopDao;
    public final ZoneRepository zonesSource;
    public final ZoneConverter zoneConverter;
    public final AccountRepository accountRepository;
    public final AppSettings settings;
    /**
     * A HashSet holds a dispatcher added twice only once, and gives no fixed notification order.
     */
    public final HashSet<ActionDispatcher> listeners = new HashSet<>();
    /**
     * Volatile, so isAvailable(), which isn't synchronized, sees the state written by the
     * initialization thread.
     */
    public volatile int state = 1;

    public ListenerRegistry(CacheRepository versionSource, StopRepository stopsSource, ServerConfigRepository provider,
            StopDao stopDao, ZoneRepository zonesSource, ZoneConverter zoneConverter, AccountRepository accountRepository,
            AppSettings settings) {
        this.versionSource = versionSource;
        this.stopsSource = stopsSource;
        this.provider = provider;
        this.stopDao = stopDao;
        this.zonesSource = zonesSource;
        this.zoneConverter = zoneConverter;
        this.accountRepository = accountRepository;
        this.settings = settings;
    }

    /**
     * Starts the initialization on its own thread; state is TRYING until it ends.
     */
    public synchronized void initialize() throws InternalErrorException {
        // Set before the thread starts, so isAvailable() is false from this call until the thread
        // reaches a result.
        state = 2;
        new Thread(new BookingTask(1, this), "ProjectInitialization").start();
    }

    /**
     * True once stops and zones are in the database, from the server or from an offline start.
     */
    public boolean isAvailable() {
        // INITIALIZED_OFFLINE counts too, since the local data is there even though the server was
        // not reached.
        return state == 3 || state == 4;
    }

    /**
     * Tries again after the project started offline.
     */
    public void resume() {
        try {
            initialize();
        } catch (InternalErrorException e) {
            // initialize() has already set TRYING when it throws, so FAILED replaces it instead of
            // a retry that never runs.
            state = 5;
        }
    }
}
