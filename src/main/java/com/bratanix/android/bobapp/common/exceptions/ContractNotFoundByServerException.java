/*
 * Checked exception for a contract the server did not find, built only by wrapping a cause.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class ContractNotFoundByServerException extends Exception {

    public ContractNotFoundByServerException(Throwable e) {
        super(e);
    }
}
