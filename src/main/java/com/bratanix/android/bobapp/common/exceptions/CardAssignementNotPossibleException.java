/*
 * Checked exception for a card assignment that cannot be made, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class CardAssignementNotPossibleException extends Exception {
    public CardAssignementNotPossibleException(String s) {
        super(s);
    }
}
