/*
 * Checked exception that can only be built with a message, which it hands to Exception.
 */
package com.bratanix.android.bobapp.utils.locationmanager;

public class CustomLocationManager$LocationManagerRequiresRequestPermissionException extends Exception {
	public CustomLocationManager$LocationManagerRequiresRequestPermissionException(String message) {
		super(message);
	}
}
