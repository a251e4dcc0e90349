package app.concurrent;

import disposables.DisposableHandle;

/**
 * Callbacks for a task's lifecycle: subscription, then a value, completion or an error.
 */
public interface TaskObserver {
    void onComplete();

    void onSubscribe(DisposableHandle disposable);

    void onError(Throwable throwable);

    void onSuccess(Object value);
}
