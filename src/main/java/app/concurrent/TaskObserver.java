/*
 * Observer callbacks for a task: subscription, a success value, completion, or an error.
 */
package app.concurrent;

import io.reactivex.rxjava3.disposables.Disposable;

public interface TaskObserver {
    void onComplete();

    void onSubscribe(Disposable disposable);

    void onError(Throwable throwable);

    void onSuccess(Object value);
}
