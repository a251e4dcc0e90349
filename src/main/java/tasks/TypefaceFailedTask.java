package tasks;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/**
 * Tells the font request's callback that the request failed, with the reason code.
 */
public final class TypefaceFailedTask implements Runnable {
    public final int reason;
    public final int kind;
    public final FontRequestCallback callback;

    public TypefaceFailedTask(int reason, int kind, FontRequestCallback callback) {
        this.reason = reason;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this task; only reason is passed, and kind is not
        // used.
        this.callback.onTypefaceRequestFailed(this.reason);
    }
}
