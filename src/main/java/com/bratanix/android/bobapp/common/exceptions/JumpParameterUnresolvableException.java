/*
 * Checked exception for an unresolvable jump parameter, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class JumpParameterUnresolvableException extends Exception {

    public JumpParameterUnresolvableException(String msg) {
        super(msg);
    }
}
