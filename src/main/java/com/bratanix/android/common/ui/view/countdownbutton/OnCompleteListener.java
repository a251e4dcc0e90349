/*
 * Callback that receives a single boolean flag when a countdown completes.
 */
package com.bratanix.android.common.ui.view.countdownbutton;

public interface OnCompleteListener {
    void onComplete(boolean finished);
}
