/*
 * Checked exception for a blocked card, built only by wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class CardBlockedException extends Exception {
    public CardBlockedException(Throwable e) {
        super(e);
    }
}
