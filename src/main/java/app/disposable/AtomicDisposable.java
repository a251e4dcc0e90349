/*
 * Implements a Disposable on an atomic reference in one of two modes, chosen by the constructor.
 * Built with a Runnable, the reference holds that action, and dispose clears it and runs it. Built
 * empty, the reference holds another Disposable that is managed through DisposableHelper and
 * swapped in by replace. Disposed state is read from the same reference.
 */
package app.disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Kind 0 wraps a Runnable that runs on the first dispose; kind 1 holds another disposable and
 * defers to DisposableHelper.
 */
public final class AtomicDisposable extends AtomicReference implements Disposable {

    /**
     * 0 when built with a Runnable and 1 when built empty; it is fixed at construction and picks
     * the branch in dispose, isDisposed and toString.
     */
    public final int kind;

    public AtomicDisposable() {
        this.kind = 1;
    }

    public AtomicDisposable(Object runnable) {
        super(runnable);
        this.kind = 0;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                if (get() != null) {
                    // getAndSet lets only one of several racing callers obtain the non-null
                    // Runnable, so the action runs at most once.
                    Runnable runnable = (Runnable) getAndSet(null);
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                DisposableHelper.dispose(this);
                return;
        }
    }

    /**
     * The compare-and-set loop installs the new resource in place of the current one without
     * disposing the old one; if another thread changes the reference between get and
     * compareAndSet, the loop rereads and retries.
     */
    public void replace(Disposable disposableResource) {
        Disposable current;
        do {
            current = (Disposable) get();
            if (current == DisposableHelper.DISPOSED) {
                // already disposed: the new resource is disposed right away
                if (disposableResource != null) {
                    disposableResource.dispose();
                }
                return;
            }
        } while (!compareAndSet(current, disposableResource));
    }

    @Override
    public final boolean isDisposed() {
        switch (this.kind) {
            case 0:
                // Kind 0 counts as disposed once the reference is null, which is also true from
                // the start for an instance built with a null Runnable.
                return get() == null;
            default:
                return get() == DisposableHelper.DISPOSED;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "RunnableDisposable(disposed=" + isDisposed() + ", " + ((Object) get()) + ")";
            default:
                return super.toString();
        }
    }
}
