/*
 * Callback that passes the text of a tapped message entry to its listener.
 */
package com.bratanix.android.common.ui.messaging.views;

interface OnMessageClickListener {
    void onMessageClick(String message);
}
