/*
 * Enum of card assignment states whose nested string constants repeat each constant name.
 */
package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.apiobjects;

public enum CardAssignmentStatusApi {
    OK("OK"),
    PENDING_EMAIL_CONFIRMATION("PENDING_EMAIL_CONFIRMATION");

    /**
     * Plain String constants can appear where only compile-time constants are allowed, such as
     * annotation values, and the enum constants themselves cannot.
     */
    public static class Constants {
        public final static String OK = "OK";
        public final static String PENDING_EMAIL_CONFIRMATION = "PENDING_EMAIL_CONFIRMATION";
    }

    // Ensures each constant's string value matches its name
    CardAssignmentStatusApi(String string){
        // A mismatch throws during enum class initialization, so loading the class fails rather
        // than any later lookup.
        if (!string.equals(name())){
            throw new IllegalArgumentException();
        }
    }

}
