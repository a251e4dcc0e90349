package model;

import card.CardData;

/**
 * The signed-in account of a project: its state (1 unset, 2 no card, 3 card blocked, 4 card set),
 * the contract state (1 ok, 2 blocked, 3 not active, 4 and 5 pending confirmation), the owner and
 * the card linked to this device.
 */
public final class Account {
    /**
     * A code from 1 to 4 as listed above; StatusNames.stateToString gives its name.
     */
    public int state;
    public int contractState;
    public String firstName;
    public String lastName;
    public String accountNumber;
    public String accountId;
    public CardData card;

    /** A new account starts with its contract ok. */
    public Account(int state) {
        this.state = state;
        this.contractState = 1;
    }
}
