/*
 * Checked exception for a refused card assignment, carrying neither a message nor a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class CardAssignementRefusedBecauseAnotherCardAlreadyAssigned extends Exception{
    public CardAssignementRefusedBecauseAnotherCardAlreadyAssigned() { super(); }
}
