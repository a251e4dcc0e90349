/*
 * Flattens an Account into a table row: the names, identifiers and both states are copied as they
 * are, and the card's four fields become columns of their own.
 */
package dao;

import model.Account;

/**
 * One row of the AccountInfoDB table; state, contract state and card status are stored by name.
 */
public final class AccountRow {
    public String firstName;
    public String lastName;
    public String accountNumber;
    public String accountId;
    public int state;
    public int contractState;
    public String cardId;
    public String cardPrintedId;
    public String cardName;
    public int cardStatus;

    /**
     * Builds a new row on each call; account must not be null.
     */
    public static AccountRow of(Account account) {
        AccountRow row = new AccountRow();
        row.firstName = account.firstName;
        row.lastName = account.lastName;
        row.accountNumber = account.accountNumber;
        row.accountId = account.accountId;
        row.state = account.state;
        row.contractState = account.contractState;
        // Without a card, the three card strings stay null and cardStatus keeps the int default 0.
        if (account.card != null) {
            row.cardId = account.card.id;
            row.cardPrintedId = account.card.printedId;
            row.cardName = account.card.name;
            row.cardStatus = account.card.status;
        }
        return row;
    }
}
