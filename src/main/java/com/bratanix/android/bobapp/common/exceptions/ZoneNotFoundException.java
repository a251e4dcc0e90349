/*
 * Checked exception for a zone that was not found, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class ZoneNotFoundException extends Exception {

    public ZoneNotFoundException(String msg) {
        super(msg);
    }
}
