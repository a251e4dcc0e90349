package account;

import api.AuthApiClient;
import api.BookingTask;
import api.TokenResponseHandler;

import app.holders.ConfigHolder;
import app.libraries.TypedDelegate;
import app.tasks.TaskRunnable;

import F4.g;
import F4.h_2;
import F4.m;
import F4.o_2;
import F4.y_2;

import trips.TripInfo;

import mapping.ResponseMapper;

import bus.EventBus;

import zones.ZoneDao;

import preferences.PreferencesStore;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.android.bobapp.common.exceptions.TripInfoParametersNotFoundByServerException;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.openid.appauth.AuthorizationException;

import tripinfo.data.TripInfoDependencies;

import tripevents.TripInfoEvent;

/**
 * Runs one of two jobs chosen by kind; the meaning and runtime type of receiver and each argument
 * depend on that kind, and a mismatch fails with a ClassCastException in run.
 */
public final class TokenExchangeRunnable implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object primaryArgument;
    public final Serializable detailArgument;
    public final Object extraArgument;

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
                ZoneDao zoneDao = new ZoneDao(17, accountRepository, (TypedDelegate) this.extraArgument);
                AuthApiClient authApiClient = accountRepository.authService;
                PreferencesStore preferencesStore = authApiClient.session;
                F4.b_2 authState = preferencesStore.authState;
                h_2 response = (h_2) this.primaryArgument;
                boolean hasResponse = response != null;
                AuthorizationException authorizationException = (AuthorizationException) this.detailArgument;
                // Exactly one of the response and the exception must be non-null; both null or
                // both set fails this check before any auth state is touched.
                android.support.v4.media.session.b_2.i("exactly one of authResponse or authException should be non-null",
                        authorizationException != null ^ hasResponse);
                if (authorizationException != null) {
                    // Only an exception whose a field is 1 is stored on the auth state; other
                    // failures leave the stored state as it was but are still reported below.
                    if (authorizationException.a == 1) {
                        authState.g = authorizationException;
                    }
                } else {
                    // A successful response replaces the stored response and clears every other
                    // cached token and error field, so no stale token survives a new
                    // authorization.
                    authState.d = response;
                    authState.c = null;
                    authState.e = null;
                    authState.a = null;
                    authState.g = null;
                    String responseValue = response.l;
                    // Falls back to the request's value when the response carries none.
                    authState.b = responseValue == null ? response.e.i : responseValue;
                }
                // State is saved before the outcome is posted, so listeners on the main thread see
                // persisted state.
                preferencesStore.save(preferencesStore.authState);
                if (authorizationException != null) {
                    // Results go to the main looper because this runnable may run on any thread.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(3, zoneDao, authorizationException));
                } else if (response == null) {
                    // This branch is unreachable after the check above, since a null response
                    // implies a non-null exception.
                    new Handler(Looper.getMainLooper()).post(new BookingTask(0, zoneDao));
                } else {
                    Map map = Collections.emptyMap();
                    android.support.v4.media.session.b_2.k(map, "additionalExchangeParameters cannot be null");
                    String authorizationCode = response.h;
                    if (authorizationCode == null) {
                        // The code exchange needs an authorization code; a response without one
                        // throws rather than sending an incomplete request.
                        throw new IllegalStateException("authorizationCode not available for exchange request");
                    }
                    g request = response.e;
                    m configuration = request.a;
                    String clientId = request.b;
                    android.support.v4.media.session.b_2.j(clientId, "clientId cannot be null or empty");
                    new LinkedHashMap<>();
                    android.support.v4.media.session.b_2.j("authorization_code",
                            "grantType cannot be null or empty");
                    Uri redirectUri = request.h;
                    if (redirectUri != null) {
                        android.support.v4.media.session.b_2.k(redirectUri.getScheme(), "redirectUri must have a scheme");
                    }
                    String verifier = request.l;
                    if (verifier != null) {
                        // A present code verifier is validated before it goes into the token
                        // request.
                        o_2.a(verifier);
                    }
                    android.support.v4.media.session.b_2.m(authorizationCode, "authorization code must not be empty");
                    Map parameters = ResponseMapper.checkParameters(map, y_2.k);
                    String requestValue = request.k;
                    String optionalValue = TextUtils.isEmpty(requestValue) ? null : requestValue;
                    if (redirectUri == null) {
                        // The redirect URI is checked only after the other fields, so a missing
                        // URI throws here even though the earlier scheme check was skipped.
                        throw new IllegalStateException("no redirect URI specified on token request for code exchange");
                    }
                    y_2 tokenRequest = new y_2(configuration, clientId, optionalValue, "authorization_code", redirectUri, null,
                            authorizationCode, null, verifier, Collections.unmodifiableMap(parameters));
                    // The handler receives the same ZoneDao callback, so the token result is
                    // delivered where the other outcomes go.
                    TokenResponseHandler tokenResponseHandler = new TokenResponseHandler(0, authApiClient, zoneDao);
                    authApiClient.authorizationService.a(tokenRequest, tokenResponseHandler);
                }
                return;
            default:
                String primaryParameter = (String) this.primaryArgument;
                String secondaryParameter = (String) this.detailArgument;
                String extraParameter = (String) this.extraArgument;
                TripInfoDependencies tripInfoDependencies = (TripInfoDependencies) this.receiver;
                EventBus eventBus = tripInfoDependencies.eventBus;
                try {
                    // Every outcome posts an event: 1 for entries, 3 for an empty result, and 2,
                    // 4, 5 or 6 with a null payload for the server errors.
                    TripInfo tripInfo = tripInfoDependencies.tripInfoService.fetchTripInfo(primaryParameter, secondaryParameter, extraParameter);
                    if (tripInfo.entries.isEmpty()) {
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
                    // An expired session posts a session event instead of a trip event, so trip
                    // listeners get no result for this request.
                    eventBus.post(new ConfigHolder(tripInfoDependencies.sessionManager));
                } catch (TripInfoParametersNotFoundByServerException e) {
                    eventBus.post(new TripInfoEvent(primaryParameter, secondaryParameter, extraParameter, 4, null));
                }
                return;
        }
    }
}
