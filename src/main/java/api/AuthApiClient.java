/*
 * Turns AppAuth's callback-based token refresh into a blocking call that returns an access token
 * or throws. fetchAccessToken starts an AuthTask thread, which asks the AuthState kept in the
 * PreferencesStore for fresh tokens. TokenRefreshCallback writes the token or the error into a
 * shared ZoneDao and then runs a FutureTask, which releases the caller waiting in get(). The
 * configuration field is written by AuthorizationRequestLauncher after discovery and read by
 * TokenResponseHandler.
 */
package api;

import net.openid.appauth.AuthorizationException.GeneralErrors;
import net.openid.appauth.AuthorizationException.TokenRequestErrors;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

import preferences.PreferencesStore;

import data.ZoneDao;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import net.openid.appauth.AuthorizationException;

public final class AuthApiClient {
    public static final int CALL_TYPE_ACCESS = 0;
    public final PreferencesStore session;
    public final AuthorizationService config;
    /**
     * Stays null until discovery succeeds in AuthorizationRequestLauncher; while it is null,
     * TokenResponseHandler reports an internal error.
     */
    public AuthorizationServiceConfiguration configuration;

    public AuthApiClient(PreferencesStore session, AuthorizationService config) {
        this.session = session;
        this.config = config;
    }

    public final String fetchAccessToken() throws AuthenticationException, InternalErrorException {
        try {
            // Used only as a latch: get() below blocks until TokenRefreshCallback calls run(), and
            // a failure thrown by the wrapped task comes back as ExecutionException.
            FutureTask futureTask = new FutureTask(new PendingTask(0), new Object());
            // Shared with the worker thread: first receives the token, second the failure.
            ZoneDao authCallReceiver = new ZoneDao(5, false);
            try {
                new Thread(new AuthTask(this, authCallReceiver, futureTask, 0)).start();
                // Values written before run() are visible once get() returns, so the slots are
                // read without further locking.
                futureTask.get();
                String accessToken = (String) authCallReceiver.first;
                if (accessToken != null) {
                    return accessToken;
                }
                Exception failure = (Exception) authCallReceiver.second;
                // Neither slot being set means the callback finished without reporting anything.
                if (failure == null) {
                    throw new InternalErrorException("The authCallReceiver should either have an exception or a result");
                } else if (failure instanceof AuthorizationException) {
                    AuthorizationException authorizationException = (AuthorizationException) failure;
                    int networkErrorCode = GeneralErrors.NETWORK_ERROR.code;
                    int errorCode = authorizationException.code;
                    // A network failure gives code 1, an invalid grant gives code 3 with
                    // SESSION_EXPIRED, and any other AuthorizationException gives code 2.
                    if (errorCode == networkErrorCode) {
                        AuthenticationException authenticationException = new AuthenticationException("AUTH_SERVER_NOT_REACHABLE");
                        authenticationException.code = 1;
                        throw authenticationException;
                    } else if (errorCode == TokenRequestErrors.INVALID_GRANT.code) {
                        AuthenticationException sessionExpiredException = new AuthenticationException("SESSION_EXPIRED");
                        sessionExpiredException.code = 3;
                        throw sessionExpiredException;
                    } else {
                        AuthenticationException unknownErrorException = new AuthenticationException("UNKNOWN_ERROR");
                        unknownErrorException.code = 2;
                        throw unknownErrorException;
                    }
                } else {
                    throw new InternalErrorException("Unimplemented exception raised while performing the api call");
                }
            } catch (ExecutionException e) {
                throw new InternalErrorException("Unimplemented exception raised while performing the api call");
            } catch (InterruptedException e2) {
                // Restores the interrupt flag that was cleared when the exception was thrown, so
                // callers can still see it.
                Thread.currentThread().interrupt();
                throw new InternalErrorException("Api call thread interrupted");
            }
        } catch (Throwable throwable) {
            // Also catches the exceptions thrown above and rethrows each one unchanged, so callers
            // receive the original AuthenticationException or InternalErrorException.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any exception, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
