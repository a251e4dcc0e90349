package api;

import oauth.AuthState;
import oauth.AuthorizationRequest;
import oauth.AuthorizationRequestErrors;
import oauth.AuthorizationResponse;
import oauth.AuthorizationService;
import oauth.AuthorizationServiceConfiguration;
import oauth.TokenRequest;
import oauth.TokenResponse;

import util.ResponseMapper;

import data.ZoneDao;

import common.TargetHolder;

import app.libraries.TypedDelegate;

import android.content.Context;
import android.support.v4.media.session.b_2;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

import net.openid.appauth.AuthorizationException;

/**
 * Runs one of two jobs picked by taskType: 0 gets a usable access token for an AuthApiClient, any
 * other value loads the emoji font config. The three Object fields are cast to different types per
 * job.
 */
public final class AuthTask implements Runnable {
    public final int taskType;
    public final Object source;
    public final Object state;
    public final Object future;

    public AuthTask(Object source, Object state, Object future, int taskType) {
        this.taskType = taskType;
        this.source = source;
        this.state = state;
        this.future = future;
    }

    @Override
    public final void run() {
        // The casts below hold only if the constructor's caller passed the types this branch
        // expects; a mismatch throws ClassCastException on the worker thread.
        switch (this.taskType) {
            case 0:
                AuthApiClient client = (AuthApiClient) this.source;
                ZoneDao authCallReceiver = (ZoneDao) this.state;
                FutureTask futureTask = (FutureTask) this.future;
                AuthState authState = client.session.authState;
                AuthorizationService authorizationService = client.config;
                TokenRefreshCallback tokenRefreshCallback = new TokenRefreshCallback(authCallReceiver, futureTask);
                authState.getClass();
                Map<String, String> additionalParameters = Collections.emptyMap();
                b_2.k(authorizationService, "service cannot be null");
                b_2.k(additionalParameters, "additional params cannot be null");
                // A stored authorization error leaves expiresAt null, so control falls through to
                // the refresh-token check rather than trusting any cached token.
                AuthorizationException authorizationException = authState.g;
                Long expiresAt = null;
                if (authorizationException == null) {
                    TokenResponse tokenResponse = authState.e;
                    // The expiry of the token response wins when it carries an access token;
                    // otherwise the expiry from the authorization response is used.
                    if (tokenResponse == null || tokenResponse.c == null) {
                        AuthorizationResponse authorizationResponse = authState.d;
                        if (authorizationResponse != null && authorizationResponse.i != null) {
                            expiresAt = authorizationResponse.j;
                        }
                    } else {
                        expiresAt = tokenResponse.d;
                    }
                }
                // leaving this block means the current access token is still usable
                tokenRefresh:
                {
                    // With no known expiry, a present access token is taken as valid.
                    if (expiresAt == null) {
                        if (authState.a() != null) {
                            break tokenRefresh;
                        }
                    } else {
                        // the expiration time is read again before comparing
                        expiresAt = null;
                        if (authorizationException == null) {
                            TokenResponse tokenResponse = authState.e;
                            if (tokenResponse == null || tokenResponse.c == null) {
                                AuthorizationResponse authorizationResponse = authState.d;
                                if (authorizationResponse != null && authorizationResponse.i != null) {
                                    expiresAt = authorizationResponse.j;
                                }
                            } else {
                                expiresAt = tokenResponse.d;
                            }
                        }
                        // Refreshes one minute early: a token expiring within the next 60000 ms
                        // counts as expired, so it won't lapse mid-request.
                        if (expiresAt > System.currentTimeMillis() + 60000) {
                            break tokenRefresh;
                        }
                    }
                    // Without a refresh token nothing can be renewed, so the caller gets an error
                    // at once and never blocks.
                    if (authState.a == null) {
                        tokenRefreshCallback.complete(null, AuthorizationException.f(AuthorizationRequestErrors.b, new IllegalStateException("No refresh token available and token have expired")));
                        return;
                    }
                    // Callbacks that arrive while a refresh is running join the pending list and
                    // return; only the call that creates the list sends a request, so concurrent
                    // callers share one refresh.
                    Object lock = authState.h;
                    synchronized (lock) {
                        ArrayList pendingCallbacks = authState.i;
                        if (pendingCallbacks != null) {
                            pendingCallbacks.add(tokenRefreshCallback);
                            return;
                        }
                        authState.i = new ArrayList();
                        authState.i.add(tokenRefreshCallback);
                    }
                    // Checked again after the lock because the refresh token may have changed
                    // between the first check and taking the lock.
                    if (authState.a == null) {
                        throw new IllegalStateException("No refresh token available for refresh request");
                    }
                    AuthorizationResponse lastAuthorization = authState.d;
                    if (lastAuthorization == null) {
                        throw new IllegalStateException("No authorization configuration available for refresh request");
                    }
                    // The refresh request reuses the endpoint configuration and client id of the
                    // last authorization request.
                    AuthorizationRequest request = lastAuthorization.e;
                    AuthorizationServiceConfiguration configuration = request.a;
                    String requestClientId = request.b;
                    configuration.getClass();
                    b_2.j(requestClientId, "clientId cannot be null or empty");
                    new LinkedHashMap();
                    b_2.j("refresh_token", "grantType cannot be null or empty");
                    if (!TextUtils.isEmpty(null)) {
                        throw null;
                    }
                    String refreshToken = authState.a;
                    if (refreshToken != null) {
                        b_2.j(refreshToken, "refresh token cannot be empty if defined");
                    }
                    Map<String, String> checkedParameters = ResponseMapper.checkAdditionalParams(additionalParameters, TokenRequest.k);
                    b_2.k(refreshToken, "refresh token must be specified for grant_type = refresh_token");
                    // The reply goes to a TypedDelegate around authState, not to
                    // tokenRefreshCallback; the queued callbacks in authState.i are expected to be
                    // completed from there.
                    authorizationService.a(new TokenRequest(configuration, requestClientId, null, "refresh_token", null, null, null, refreshToken, null, Collections.unmodifiableMap(checkedParameters)), new TypedDelegate(4, authState));
                    return;
                }
                String accessToken = authState.a();
                if (authState.g == null) {
                    TokenResponse tokenResponse = authState.e;
                    if (tokenResponse != null) {
                        String idToken = tokenResponse.e;
                    }
                }
                // Completing the callback runs the FutureTask that fetchAccessToken is waiting on.
                tokenRefreshCallback.complete(accessToken, null);
                return;
            default:
                TargetHolder loaderHolder = (TargetHolder) this.source;
                b_2 callback = (b_2) this.state;
                ThreadPoolExecutor computeExecutor = (ThreadPoolExecutor) this.future;
                loaderHolder.getClass();
                try {
                    androidx.emoji2.text.m fontConfig = ResponseMapper.createFontConfig((Context) loaderHolder.target);
                    if (fontConfig != null) {
                        androidx.emoji2.text.l_2 loader = (androidx.emoji2.text.l_2) fontConfig.a;
                        // The executor is set under the loader's own lock so it is not swapped
                        // while the loader reads it.
                        synchronized (loader.d) {
                            loader.f = computeExecutor;
                        }
                        fontConfig.a.b(new androidx.emoji2.text.i_2(callback, computeExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable throwable) {
                    callback.G(throwable);
                    computeExecutor.shutdown();
                    return;
                }
        }
    }
}
