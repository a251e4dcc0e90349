package network;

import api.ApiCallExecutor;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.OnlineStatusApiResponse;
import inject.Provider;
import mapping.ResponseMapper;
import online.OnlineStatusEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import project.AppSettings;

/**
 * Online status of one project, as the API calls report it; a change is posted as an
 * OnlineStatusEvent. 0 means nothing is known yet.
 */
public final class HttpClient {
    public final AppSettings project;
    public final EventBus eventBus;
    public int statusCode;
    /**
     * The project's API calls, which report each outcome back through reportStatus.
     */
    public Provider<ApiCallExecutor> executorProvider;
    public ScheduledExecutorService poller;

    public HttpClient(AppSettings project, EventBus eventBus) {
        this.project = project;
        this.eventBus = eventBus;
    }

    public final synchronized void reportStatus(int status) {
        if (status != this.statusCode) {
            this.statusCode = status;
            this.eventBus.post(new OnlineStatusEvent(this.project, status));
        }
    }

    /**
     * Asks the server for its online status now and then every 30 seconds, until stop.
     */
    public final synchronized void start() {
        if (this.poller == null) {
            this.poller = Executors.newSingleThreadScheduledExecutor();
            this.poller.scheduleWithFixedDelay(this::checkStatus, 0, 30, TimeUnit.SECONDS);
        }
    }

    public final synchronized void stop() {
        if (this.poller != null) {
            this.poller.shutdownNow();
            this.poller = null;
        }
    }

    /**
     * A reachable server reports 1, or 4 when it says its background system is offline; an
     * unreachable one reports 3 through the executor.
     */
    public final void checkStatus() {
        try {
            ApiCallExecutor executor = this.executorProvider.get();
            OnlineStatusApiResponse response = (OnlineStatusApiResponse) executor.execute(executor.service.getOnlineStatus(), new ResponseMapper() {
                @Override
                public Object parseResponse(BaseApiResponse body) {
                    return body;
                }
            });
            if (response.getStatus() == OnlineStatusApiResponse.OnlineStatus.BOB_BACKGROUND_OFFLINE) {
                reportStatus(4);
            }
        } catch (Exception e) {
            // the executor has reported the status already
        }
    }
}
