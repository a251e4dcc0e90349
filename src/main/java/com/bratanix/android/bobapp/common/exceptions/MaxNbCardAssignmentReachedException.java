/*
 * Checked exception for reaching the card assignment limit, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class MaxNbCardAssignmentReachedException extends Exception {

    public MaxNbCardAssignmentReachedException(String msg) {
        super(msg);
    }
}
