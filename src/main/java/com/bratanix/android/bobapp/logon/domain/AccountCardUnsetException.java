/*
 * Checked exception with no state of its own beyond an optional message, so callers must catch or
 * declare it.
 */
package com.bratanix.android.bobapp.logon.domain;

public class AccountCardUnsetException extends Exception {
    public AccountCardUnsetException() {
        super();
    }

    public AccountCardUnsetException(String message) {
        super(message);
    }
}
