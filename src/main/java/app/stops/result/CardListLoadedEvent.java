package app.stops.result;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

import java.util.Collection;

/**
 * The outcome of loading the card list; holds the same fields as CardCreationResultEvent, and only the class
 * tells the two apart.
 */
public final class CardListLoadedEvent {
    public final Collection cards;
    public final int status;
    public final AuthenticationException error;

    /**
     * Takes the same combinations as CardCreationResultEvent; subscribers tell a load from a
     * creation by this class.
     */
    public CardListLoadedEvent(Collection cards, int status, AuthenticationException error) {
        this.cards = cards;
        this.status = status;
        this.error = error;
    }
}
