/*
 * Checked exception with no state beyond an optional message, so callers must catch or declare it.
 */
package com.bratanix.android.bobapp.logon.domain;

public class AccountUnsetException extends Exception {
    public AccountUnsetException() {
        super();
    }

    public AccountUnsetException(String message) {
        super(message);
    }
}
