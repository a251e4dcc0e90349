/*
 * When run, creates a fresh executor with at most one thread and hands it the profile write for
 * the stored context, so run() returns at once; kind is not consulted.
 */
package support;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Writes the app's installation profile on a background thread of its own.
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // With zero core threads and zero keep-alive, the single worker ends as soon as the queue
        // is empty.
        new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                .execute(() -> ProfileInstaller.writeProfile(this.context));
    }
}
