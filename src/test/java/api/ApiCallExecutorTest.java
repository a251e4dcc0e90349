/*
 * Checks that an error answer to a Retrofit call reaches the caller of ApiCallExecutor.execute as
 * an ApiException whose parsed error carries the server's code. Each test gets its own backend
 * replacement, started before it and stopped after it.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bratanix.android.bobapp.common.data.exceptions.ApiException;
import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

import java.lang.annotation.Annotation;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import stubs.BackendServer;

public class ApiCallExecutorTest {
    private BackendServer server;

    @Before
    public void startServer() {
        // Port 0 is passed, so the test builds its URL from baseUrl rather than from a fixed port.
        server = BackendServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void errorBodyBecomesApiExceptionWithItsCode() throws Exception {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build();
        // The executor gets only the Retrofit converter for ErrorApiObject; every other argument
        // is null or an empty set.
        ApiCallExecutor executor = new ApiCallExecutor(null, retrofit.responseBodyConverter(ErrorApiObject.class, new Annotation[0]),
                Collections.emptySet(), null, Collections.emptySet());
        try {
            // no apikey header: the server answers 403 with an error body
            executor.execute(retrofit.create(ApiService.class).getZones(), null);
            // Reached only when execute returns normally, which counts as a failure.
            fail("expected an ApiException");
        } catch (ApiException e) {
            assertEquals(ErrorApiObject.ApiErrorCode.BOOKING_ACCESS_FORBIDDEN, e.error.apiErrorCode);
        }
    }
}
