/*
 * Checked exception carrying an ErrorApiObject; its message joins the error's code, message and
 * HTTP error with ". ", and a null error throws NullPointerException.
 */
package com.bratanix.android.bobapp.common.data.exceptions;

import com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects.ErrorApiObject;

@SuppressWarnings("WeakerAccess")
public class ApiException extends Exception {
    public final transient ErrorApiObject error;

    public ApiException(ErrorApiObject error) {
        super(error.apiErrorCode + ". " + error.message + ". " + error.httpError);
        this.error = error;
    }
}
