/*
 * Checked exception for a blocked account, built only by wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class AccountBlockedException extends Exception {
    public AccountBlockedException(Throwable e) {
        super(e);
    }
}
