/*
 * Callback whose single method is called when a retry is requested, for example by
 * DispatchingClickListener for a RetryView.
 */
package app.ui.util;

public interface OnConfirmListener {
    void onRetry();
}
