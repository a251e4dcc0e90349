package mapping;

import com.bratanix.android.bobapp.common.exceptions.ApiResponseInvalidException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.BaseApiResponse;

/**
 * Turns a response body of the API into the app's model.
 */
public abstract class ResponseMapper {
    /**
     * Throws ApiResponseInvalidException when the body lacks what the model needs.
     */
    public abstract Object parseResponse(BaseApiResponse response) throws ApiResponseInvalidException;
}
