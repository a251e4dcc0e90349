/*
 * Checked exception for an unavailable component, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class ComponentNotAvailableException extends Exception {
    public ComponentNotAvailableException(String s) {
        super(s);
    }
}
