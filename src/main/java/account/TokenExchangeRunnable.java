/*
 * Runs one of two jobs, chosen by kind. Kind 0 applies an OAuth authorization result to the stored
 * AppAuth state and saves it. It then either reports the failure on the main thread or starts
 * exchanging the code for tokens. Any other kind fetches trip information and posts the outcome to
 * the EventBus as an event. The fields are untyped and cast per kind, so a kind that does not fit
 * its arguments fails with ClassCastException.
 */
package account;

import api.AuthApiClient;
import api.BookingTask;
import api.TokenResponseHandler;

import app.holders.SessionExpiredEvent;
import app.tasks.TaskRunnable;

import common.TargetHolder;

import app.fare.TripInfo;

import org.greenrobot.eventbus.EventBus;

import data.ZoneDao;

import preferences.PreferencesStore;

import android.os.Handler;
import android.os.Looper;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.android.bobapp.common.exceptions.TripInfoParametersNotFoundByServerException;

import java.io.Serializable;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenRequest;

import tripinfo.data.TripInfoDependencies;

import tripevents.TripInfoEvent;

public final class TokenExchangeRunnable implements Runnable {
    /**
     * Selects the job in run(): 0 handles an authorization result, and any other value loads trip
     * info.
     */
    public final int kind;
    public final Object receiver;
    public final Object primaryArgument;
    public final Serializable detailArgument;
    public final Object extraArgument;

    /**
     * Kind comes last here, although it decides how the four other arguments are cast.
     */
    public TokenExchangeRunnable(Object receiver, Object primaryArgument, Serializable detailArgument, Object extraArgument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.primaryArgument = primaryArgument;
        this.detailArgument = detailArgument;
        this.extraArgument = extraArgument;
    }

    @Override
    public final void run() {
        // kind 0 completes an authorization response; any other kind loads trip information
        switch (this.kind) {
            case 0:
                AccountRepository accountRepository = (AccountRepository) this.receiver;
                // Callback shared by every follow-up below, wrapping the repository and the target
                // holder.
                ZoneDao zoneDao = new ZoneDao(17, accountRepository, (TargetHolder) this.extraArgument);
                AuthApiClient authApiClient = accountRepository.authService;
                PreferencesStore preferencesStore = authApiClient.session;
                AuthState authState = preferencesStore.authState;
                AuthorizationResponse response = (AuthorizationResponse) this.primaryArgument;
                AuthorizationException authorizationException = (AuthorizationException) this.detailArgument;
                // Exactly one of the response and the exception must be non-null. A successful
                // response replaces the stored one and clears every cached token and error, so no
                // stale token survives a new authorization; of the exceptions only an
                // authorization error is stored.
                authState.update(response, authorizationException);
                // Saved right after the update, so the stored state is current before any
                // follow-up runs.
                preferencesStore.save(preferencesStore.authState);
                if (authorizationException != null) {
                    // An authorization error is reported on the main thread through a Handler on
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(3, zoneDao, authorizationException));
                } else if (response == null) {
                    new Handler(Looper.getMainLooper()).post(new BookingTask(0, zoneDao));
                } else {
                    // The code exchange request carries the authorization code, the redirect URI
                    // and the PKCE verifier of the authorization request.
                    TokenRequest tokenRequest = response.createTokenExchangeRequest();
                    TokenResponseHandler tokenResponseHandler = new TokenResponseHandler(0, authApiClient, zoneDao);
                    // The token result goes to the TokenResponseHandler, which carries the same
                    // auth client and callback.
                    authApiClient.config.performTokenRequest(tokenRequest, tokenResponseHandler);
                }
                return;
            default:
                // The three string arguments are the query parameters; detailArgument is cast from
                // Serializable to String.
                String primaryParameter = (String) this.primaryArgument;
                String secondaryParameter = (String) this.detailArgument;
                String extraParameter = (String) this.extraArgument;
                TripInfoDependencies tripInfoDependencies = (TripInfoDependencies) this.receiver;
                EventBus eventBus = tripInfoDependencies.eventBus;
                try {
                    TripInfo tripInfo = tripInfoDependencies.tripInfoService.getTripInfo(primaryParameter, secondaryParameter, extraParameter);
                    // Example: a result with no items posts status 3 and one with items posts 1,
                    // both carrying the TripInfo. Each failure posts its own status with null
                    // data: unreachable 2, internal 5, authentication 6, unknown parameters 4.
                    if (tripInfo.items.isEmpty()) {
                        eventBus.post(new TripInfoEvent(primaryParameter, secondaryParameter, extraParameter, 3, tripInfo));
                    } else {
                        eventBus.post(new TripInfoEvent(primaryParameter, secondaryParameter, extraParameter, 1, tripInfo));
                    }
                } catch (ServerNotReachableException e) {
                    eventBus.post(new TripInfoEvent(primaryParameter, secondaryParameter, extraParameter, 2, null));
                } catch (InternalErrorException e) {
                    eventBus.post(new TripInfoEvent(primaryParameter, secondaryParameter, extraParameter, 5, null));
                } catch (AuthenticationException e) {
                    eventBus.post(new TripInfoEvent(primaryParameter, secondaryParameter, extraParameter, 6, null));
                } catch (AuthenticationSessionExpiredException e) {
                    // An expired session posts a SessionExpiredEvent carrying the session manager
                    // instead of a TripInfoEvent, so trip-info listeners receive nothing for this
                    // call.
                    eventBus.post(new SessionExpiredEvent(tripInfoDependencies.sessionManager));
                } catch (TripInfoParametersNotFoundByServerException e) {
                    eventBus.post(new TripInfoEvent(primaryParameter, secondaryParameter, extraParameter, 4, null));
                }
                return;
        }
    }
}
