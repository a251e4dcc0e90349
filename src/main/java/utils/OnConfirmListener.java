package utils;

/**
 * Called when the user confirms, for example by pressing retry.
 */
public interface OnConfirmListener {
    void onConfirm();
}
