/*
 * Delivers one outcome of a token refresh to the waiting fetchAccessToken: it fills exactly one
 * slot of the ZoneDao, then runs the FutureTask.
 */
package api;

import data.ZoneDao;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

import java.util.concurrent.FutureTask;

import net.openid.appauth.AuthorizationException;

public final class TokenRefreshCallback {
    public final ZoneDao state;
    public final FutureTask future;

    public TokenRefreshCallback(ZoneDao authCallReceiver, FutureTask authCallTask) {
        this.state = authCallReceiver;
        this.future = authCallTask;
    }

    public final void complete(String accessToken, AuthorizationException error) {
        ZoneDao receiver = this.state;
        if (error != null) {
            receiver.second = error;
        } else if (accessToken == null) {
            // Makes sure second is set, so fetchAccessToken never finds both slots empty after
            // this callback.
            receiver.second = new InternalErrorException("The result of OAuth token refreshing neither threw an exception nor returned an access token");
        } else {
            receiver.first = accessToken;
        }
        // Must come last: run() releases the waiting get(), which then reads the slots.
        this.future.run();
    }
}
