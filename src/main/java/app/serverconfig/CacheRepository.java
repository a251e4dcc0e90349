/*
 * Fetches the server configuration over the API and maps failures onto three declared checked
 * exceptions. The ApiService supplies the call, the ApiCallExecutor runs it, and the CacheStore
 * passed to the executor turns the response into a ServerConfig.
 */
package app.serverconfig;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedBadRequestException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedNotFoundException;
import com.bratanix.android.bobapp.common.data.exceptions.UndefinedServerErrorException;
import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;
import com.bratanix.android.bobapp.common.exceptions.AuthenticationSessionExpiredException;
import com.bratanix.android.bobapp.common.exceptions.BackgroundSystemNotAvailableException;
import com.bratanix.android.bobapp.common.exceptions.InternalErrorException;
import com.bratanix.android.bobapp.common.exceptions.ServerNotReachableException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

import api.ApiCallExecutor;
import api.ApiService;

import config.ServerConfig;

public final class CacheRepository {

    public final ApiService api;
    /**
     * Passed to the executor to map the API response into a ServerConfig.
     */
    public final CacheStore converter;
    public final ApiCallExecutor caller;

    public CacheRepository(ApiService api, CacheStore converter, ApiCallExecutor caller) {
        this.api = api;
        this.converter = converter;
        this.caller = caller;
    }

    /**
     * Fetches the server config; an unreachable server passes through, and every other API failure
     * is narrowed to one of the other two declared checked exceptions.
     */
    public final ServerConfig fetchServerConfig() throws BackgroundSystemNotAvailableException, InternalErrorException, ServerNotReachableException {
        try {
            // The executor's result is cast to ServerConfig, which is the type the CacheStore
            // converter returns.
            return (ServerConfig) caller.execute(api.getServerConfig(), converter);
        } catch (ApiResponseInvalidException | UndefinedNotFoundException | UndefinedServerErrorException | UndefinedBadRequestException | AuthenticationException | AuthenticationSessionExpiredException e) {
            // These six failures, including the two authentication ones, surface as
            // InternalErrorException with the original exception as cause.
            throw new InternalErrorException(e);
        } catch (ApiException e) {
            ErrorApiObject exceptionBody = e.error;
            // Only the background-system-offline error code becomes
            // BackgroundSystemNotAvailableException; any other code falls through to
            // InternalErrorException.
            if (exceptionBody.apiErrorCode == ErrorApiObject.ApiErrorCode.BOB_BACKGROUND_SYSTEM_OFFLINE) {
                throw new BackgroundSystemNotAvailableException(e);
            }
            throw new InternalErrorException(e);
        }
    }
}
