/*
 * Checked exception for a user with no assigned card, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class NoCardAssignedToUserException extends Exception {

    public NoCardAssignedToUserException(String s) {
        super(s);
    }
}
