/*
 * Groups the trip info service, session settings and event bus in final fields, so
 * TripInfoRequestTask receives everything it needs to fetch trip data and post the outcome as one
 * object.
 */
package tripinfo.data;

import project.AppSettings;

import org.greenrobot.eventbus.EventBus;

public final class TripInfoDependencies {
    public final TripInfoService tripInfoService;
    public final AppSettings sessionManager;
    public final EventBus eventBus;

    public TripInfoDependencies(final TripInfoService tripInfoService, final AppSettings sessionManager, final EventBus eventBus) {
        this.tripInfoService = tripInfoService;
        this.sessionManager = sessionManager;
        this.eventBus = eventBus;
    }
}
