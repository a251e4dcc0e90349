/*
 * Checked exception for a contract that is not active, built either from a message or by wrapping
 * a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class ContractNotActiveException extends Exception    {
    public ContractNotActiveException(String s) {
        super(s);
    }

    public ContractNotActiveException(Throwable e) { super(e);}
}
