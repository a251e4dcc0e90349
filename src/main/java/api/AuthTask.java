package api;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;

import data.ZoneDao;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * Runs the job picked by taskType: 0 gets a usable access token for an AuthApiClient. The three
 * Object fields are cast to the types of that job.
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
                Map<String, String> additionalParameters = Collections.emptyMap();
                // A token expiring within the next 60000 ms is refreshed first; completing the
                // callback runs the FutureTask that fetchAccessToken is waiting on.
                authState.performActionWithFreshTokens(authorizationService, additionalParameters,
                        (accessToken, idToken, exception) -> tokenRefreshCallback.complete(accessToken, exception));
                return;
        }
    }
}
