/*
 * Fetches trip info for jump parameters on whatever thread runs it and reports the outcome only as
 * events on the bus, never by returning or throwing. Success posts a ResultEvent with code 1 and
 * the trip; each listed failure posts its own code with a null payload, and an expired session
 * posts a SessionExpiredEvent instead. The task changes no state of its own.
 */
package tripinfo.data;

import app.holders.SessionExpiredEvent;

import org.greenrobot.eventbus.EventBus;

import app.fare.TripInfo;

import tripevents.ResultEvent;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.JumpParameterUnresolvableException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;

public final class TripInfoRequestTask implements Runnable {
    public final String departureStopId;
    public final String arrivalStopId;
    public final String viaStopId;
    public final String preSelectedViaId;
    public final String jumpParameter;
    public final TripInfoDependencies dependencies;

    /**
     * After dependencies, the stop and jump arguments are stored in the order they are later
     * passed to the service.
     */
    public TripInfoRequestTask(final TripInfoDependencies dependencies, final String departureStopId, final String arrivalStopId, final String viaStopId, final String preSelectedViaId, final String jumpParameter) {
        this.dependencies = dependencies;
        this.departureStopId = departureStopId;
        this.arrivalStopId = arrivalStopId;
        this.viaStopId = viaStopId;
        this.preSelectedViaId = preSelectedViaId;
        this.jumpParameter = jumpParameter;
    }

    @Override
    public void run() {
        final EventBus eventBus = this.dependencies.eventBus;
        try {
            final TripInfo tripInfo = this.dependencies.tripInfoService.getTripInfoForJumpParameters(this.departureStopId, this.arrivalStopId, this.viaStopId, this.preSelectedViaId, this.jumpParameter);
            // Codes used by this task: 1 success, 2 server not reachable, 3 jump parameter
            // unresolvable, 4 internal error, 5 authentication failure.
            eventBus.post(new ResultEvent(1, tripInfo));
        } catch (ServerNotReachableException e) {
            eventBus.post(new ResultEvent(2, null));
        } catch (InternalErrorException e) {
            // Invalid responses and unrecognised API errors reach here too, because the service
            // rethrows them as InternalErrorException.
            eventBus.post(new ResultEvent(4, null));
        } catch (JumpParameterUnresolvableException e) {
            eventBus.post(new ResultEvent(3, null));
        } catch (AuthenticationException e) {
            eventBus.post(new ResultEvent(5, null));
        } catch (AuthenticationSessionExpiredException e) {
            // An expired session posts a SessionExpiredEvent built from the session settings instead of a
            // ResultEvent.
            eventBus.post(new SessionExpiredEvent(this.dependencies.sessionManager));
        }
    }
}
