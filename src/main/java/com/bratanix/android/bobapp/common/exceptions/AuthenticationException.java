/*
 * Checked exception with a message and a public int code that stays 0 until set.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class AuthenticationException extends Exception {

    public int code;
    public AuthenticationException(String message) {
        super(message);
    }
}
