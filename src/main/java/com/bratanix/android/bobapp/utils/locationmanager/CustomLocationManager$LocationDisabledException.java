/*
 * Checked exception carrying no message of its own; callers must catch or declare it.
 */
package com.bratanix.android.bobapp.utils.locationmanager;

public class CustomLocationManager$LocationDisabledException extends Exception {

}
