/*
 * Checked exception for a card that was not found, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class CardNotFoundException extends Exception {
    public CardNotFoundException(String s) {
        super(s);
    }
}
