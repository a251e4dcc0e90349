package app.stops.result;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

import java.util.Collection;

/**
 * Holds the same fields as StopListResult; only the class tells the two apart.
 */
public final class StopListFailure {
    public final Collection stops;
    public final int count;
    public final AuthenticationException error;

    public StopListFailure(Collection stops, int count, AuthenticationException error) {
        this.stops = stops;
        this.count = count;
        this.error = error;
    }
}
