/*
 * Checked exception for a project that was not found, built only from a message.
 */
package com.bratanix.android.bobapp.common.exceptions;

public class ProjectNotFoundException extends Exception {

    public ProjectNotFoundException(String msg) {
        super(msg);
    }
}
