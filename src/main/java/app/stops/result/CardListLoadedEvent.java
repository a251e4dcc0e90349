package app.stops.result;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

import java.util.Collection;

/**
 * The outcome of loading the card list; holds the same fields as CardCreationResultEvent, and only the class
 * tells the two apart.
 */
public final class CardListLoadedEvent {
    public final Collection stops;
    public final int count;
    public final AuthenticationException error;

    public CardListLoadedEvent(Collection stops, int count, AuthenticationException error) {
        this.stops = stops;
        this.count = count;
        this.error = error;
    }
}
