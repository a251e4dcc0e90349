/*
 * Retries requests the server rejected as unauthorized, attaching a fresh OAuth bearer token.
 * OkHttp calls authenticate with the rejected response: a returned request is sent, and null makes
 * OkHttp deliver that response to the caller. If the refresh fails with an authentication error,
 * the retry carries an AuthorizationErrorReason header. The next rejection then gets null, and
 * ApiCallExecutor.throwForError reads the header from that final request.
 */
package api;

import android.util.Log;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import preferences.PreferencesStore;

/* This class implements an automatic retry in case of failed authentication. */
public final class OAuthAuthenticator implements Authenticator {

    public final PreferencesStore tokenHolder;
    public final AuthApiClient tokenRefresher;

    public OAuthAuthenticator(PreferencesStore tokenHolder, AuthApiClient tokenRefresher) {
        this.tokenHolder = tokenHolder;
        this.tokenRefresher = tokenRefresher;
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        // The token is read outside the lock, so a different value seen inside means another
        // thread refreshed it during the wait; that token is reused instead of refreshing twice.
        String tokenBefore = tokenHolder.token.load();
        synchronized (this) {
            String token = tokenHolder.token.load();
            if (token != null && !token.equals(tokenBefore)) {
                return response.request().newBuilder()
                    .header("Authorization", "Bearer ".concat(token))
                    .build();
            }

            // Counts this response and every earlier one in the retry chain. Example: a response
            // with two priors gives 3, which is below the limit of 5.
            int count = 1;
            for (Response r = response; (r = r.priorResponse()) != null;) {
                count++;
            }

            // A request that already carries a reason has failed once after a failed refresh, so
            // it is not refreshed again.
            if (count < 5 && response.request().header("AuthorizationErrorReason") == null) {
                try {
                    String accessToken = tokenRefresher.fetchAccessToken();
                    return response.request().newBuilder()
                        .header("Authorization", "Bearer " + accessToken)
                        .build();
                } catch (InternalErrorException e) {
                    // Returning null below sends the 401 to the caller without a reason header,
                    // and throwForError treats it as a plain 401.
                    Log.e("a", "Internal error while refreshing the OAuth token", e);
                } catch (AuthenticationException e) {
                    Log.e("a", "Authorization error while refreshing the OAuth token", e);
                    int authErrorCode = e.code;
                    String errorReason;
                    if (authErrorCode == 1) {
                        errorReason = "AUTH_SERVER_NOT_REACHABLE";
                    } else if (authErrorCode != 2) {
                        if (authErrorCode != 3) {
                            throw null;
                        }
                        errorReason = "SESSION_EXPIRED";
                    } else {
                        errorReason = "UNKNOWN_ERROR";
                    }
                    return response.request().newBuilder()
                        .header("AuthorizationErrorReason", errorReason)
                        .build();
                }
            }
            return null;
        }
    }
}
