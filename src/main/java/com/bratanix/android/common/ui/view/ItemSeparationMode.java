/*
 * Enum with two separation modes, ALL_ATTACHED and DETACHED, and no other data.
 */
package com.bratanix.android.common.ui.view;

public enum ItemSeparationMode {

	ALL_ATTACHED,
	DETACHED

}
