/*
 * Checked exception for an invalid API response, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class ApiResponseInvalidException extends Exception {
    public ApiResponseInvalidException(String msg) {
        super(msg);
    }
}
