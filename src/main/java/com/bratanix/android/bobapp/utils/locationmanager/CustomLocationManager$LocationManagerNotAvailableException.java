/*
 * Checked exception whose only constructor requires a message, which it passes to Exception.
 */
package com.bratanix.android.bobapp.utils.locationmanager;

public class CustomLocationManager$LocationManagerNotAvailableException extends Exception {
	public CustomLocationManager$LocationManagerNotAvailableException(String message) {
		super(message);
	}
}
