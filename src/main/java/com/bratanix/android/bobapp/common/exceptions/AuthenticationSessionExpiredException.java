/*
 * Checked exception for an expired authentication session, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class AuthenticationSessionExpiredException extends Exception {
    public AuthenticationSessionExpiredException(String msg) { super(msg); }
}
