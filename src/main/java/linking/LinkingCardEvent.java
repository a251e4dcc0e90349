package linking;

import card.CardData;

import com.bratanix.android.bobapp.common.exceptions.AuthenticationException;

/**
 * Result of linking a card to this device: 1 linked, 2 pending email confirmation, 3 failed,
 * 4 server not reachable, 5 refused, 6 assignment limit reached, 7 authentication failure.
 */
public final class LinkingCardEvent {
    /**
     * One of the codes 1 to 7 listed above; the constructor keeps any int without checking it.
     */
    public final int status;
    public final CardData cardData;
    public final AuthenticationException error;

    public LinkingCardEvent(int status, CardData cardData, AuthenticationException error) {
        this.status = status;
        this.cardData = cardData;
        this.error = error;
    }
}
