/*
 * Minimal contract of a releasable resource, as stored and disposed by DisposableContainer.
 */
package app.disposable;

public interface DisposableResource {

    void dispose();

    boolean isDisposed();
}
