/*
 * Checked exception for a server that cannot be reached, built either from a message or by
 * wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class ServerNotReachableException extends Exception {

    public ServerNotReachableException(String msg) {
        super(msg);
    }

    public ServerNotReachableException(Throwable t) {
        super(t);
    }
}
