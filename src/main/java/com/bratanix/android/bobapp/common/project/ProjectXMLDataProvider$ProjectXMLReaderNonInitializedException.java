/*
 * Checked exception with only the default constructor, so it carries neither a message nor a
 * cause.
 */
package com.bratanix.android.bobapp.common.project;

public class ProjectXMLDataProvider$ProjectXMLReaderNonInitializedException extends Exception {
}
