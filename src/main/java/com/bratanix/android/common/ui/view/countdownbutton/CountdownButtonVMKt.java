/*
 * Declares an empty final class with no members.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

public final class CountdownButtonVMKt {
}
