/*
 * Fetches the server's online status by handing the API's online-status call and the RemoteSource
 * mapper to the call executor, and returns the mapped int. Callers only ever see
 * ServerNotReachableException or InternalErrorException.
 */
package remote;

import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;

import api.ApiCallExecutor;
import api.ApiService;

/**
 * Asks the server for its online status.
 */
public final class RemoteRepository {
    public final ApiService api;
    public final RemoteSource mapper;
    public final ApiCallExecutor caller;

    public RemoteRepository(ApiService api, RemoteSource mapper, ApiCallExecutor caller) {
        this.api = api;
        this.mapper = mapper;
        this.caller = caller;
    }

    /**
     * An unreachable server passes through; every other failure is an internal error.
     */
    public final int fetchOnlineStatus() throws ServerNotReachableException, InternalErrorException {
        try {
            // The cast expects the mapper to return an Integer; a ClassCastException would be
            // caught below and wrapped as an internal error.
            return (Integer) caller.execute(api.getOnlineStatus(), mapper);
        } catch (ServerNotReachableException | InternalErrorException e) {
            throw e;
        } catch (Exception e) {
            throw new InternalErrorException(e);
        }
    }
}
