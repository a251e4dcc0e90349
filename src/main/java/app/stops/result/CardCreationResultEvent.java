package app.stops.result;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

import java.util.Collection;

/**
 * The outcome of creating a card: the card list and status, with an authentication error if there is one.
 */
public final class CardCreationResultEvent {
    public final Collection stops;
    public final int count;
    public final AuthenticationException error;

    public CardCreationResultEvent(Collection stops, int count, AuthenticationException error) {
        this.stops = stops;
        this.count = count;
        this.error = error;
    }
}
