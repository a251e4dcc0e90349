/*
 * Delivers a retrieved typeface to the stored FontRequestCallback on whatever thread or executor
 * runs the task.
 */
package tasks;

import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;

/**
 * Hands a retrieved typeface to the font request's callback.
 */
public final class TypefaceRetrievedTask implements Runnable {
    public final FontRequestCallback callback;
    public final Typeface typeface;
    public final int kind;

    public TypefaceRetrievedTask(FontRequestCallback callback, Typeface typeface, int kind, boolean flag) {
        this.callback = callback;
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each run calls the callback again, so running the task twice reports the same typeface
        // twice.
        this.callback.onTypefaceRetrieved(this.typeface);
    }
}
