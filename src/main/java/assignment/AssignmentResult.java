package assignment;

import card.CardData;

/**
 * Outcome of a card assignment request: 1 assigned, 2 pending email confirmation, 3 refused; with
 * the card as the server reports it.
 */
public final class AssignmentResult {
    public final int status;
    public final CardData card;

    /**
     * Status is not checked against the range 1 to 3.
     */
    public AssignmentResult(int status, CardData card) {
        this.status = status;
        this.card = card;
    }
}
