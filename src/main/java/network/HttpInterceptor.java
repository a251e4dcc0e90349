package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;

/**
 * Network change receiver of one project: a change of connectivity makes its online status
 * manager ask the server again.
 */
public final class HttpInterceptor extends BroadcastReceiver {
    public final HttpClient onlineStatusManager;

    public HttpInterceptor(HttpClient onlineStatusManager) {
        this.onlineStatusManager = onlineStatusManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new Thread(() -> {
            try {
                onlineStatusManager.determineStatus();
            } catch (InternalErrorException e) {
                // the last known status stays
            }
        }, "OnlineStatusCheck").start();
    }
}
