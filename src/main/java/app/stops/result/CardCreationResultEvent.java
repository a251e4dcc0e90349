package app.stops.result;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

import java.util.Collection;

/**
 * The outcome of creating a card: the card list and status, with an authentication error if there is one.
 */
public final class CardCreationResultEvent {
    public final Collection cards;
    public final int status;
    public final AuthenticationException error;

    /**
     * Any combination is accepted, and nothing here ties error to status.
     */
    public CardCreationResultEvent(Collection cards, int status, AuthenticationException error) {
        this.cards = cards;
        this.status = status;
        this.error = error;
    }
}
