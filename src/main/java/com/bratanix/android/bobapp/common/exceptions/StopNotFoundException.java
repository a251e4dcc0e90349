/*
 * Checked exception for a stop that was not found, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

@SuppressWarnings("unused")
public class StopNotFoundException extends Exception {

    public StopNotFoundException(String msg) {
        super(msg);
    }
}
