package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import app.tasks.TaskRunnable;

/**
 * Network change receiver of one project: a change of connectivity makes its online status
 * manager ask the server again.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {
    public final OnlineStatusManager updater;
    public Boolean lastNoConnectivity;

    public NetworkChangeReceiver(OnlineStatusManager updater) {
        this.updater = updater;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast starts its own thread, because onReceive runs on the main thread, where a
        // network call must not run.
        new Thread(new TaskRunnable(8, this, intent), "OnlineStatusCheck").start();
    }
}
