package inject;

/**
 * Supplies an instance of T; the dependency components hold one per dependency.
 */
public interface Provider<T> {
    /**
     * May build a new instance on each call unless wrapped by AppComponent.scoped.
     */
    T get();
}
