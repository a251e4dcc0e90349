package com.bratanix.android.bobapp.utils.antifraudtimeprovider;

/**
 * Thrown when no anti-fraud time is available.
 */
public class AntiFraudTimeProvider$NoAntiFraudTimeAvailableException extends Exception {
}
