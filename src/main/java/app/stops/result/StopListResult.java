package app.stops.result;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

import java.util.Collection;

/**
 * Pairs the stop list and count with an authentication error, if there is one.
 */
public final class StopListResult {
    public final Collection stops;
    public final int count;
    public final AuthenticationException error;

    public StopListResult(Collection stops, int count, AuthenticationException error) {
        this.stops = stops;
        this.count = count;
        this.error = error;
    }
}
