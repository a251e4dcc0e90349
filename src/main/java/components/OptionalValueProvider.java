package components;

import com.google.firebase.inject.Provider;

/**
 * A provider that gives null until its real delegate is set once; handler waits for that
 * delegate and is dropped when it arrives.
 */
public final class OptionalValueProvider implements Provider {
    public static final Provider EMPTY = () -> null;
    /**
     * Starting at EMPTY, the delegate is never null, and get returns null until a real delegate is
     * set.
     */
    public volatile Provider delegate = EMPTY;
    public Object handler;

    @Override
    public Object get() {
        return this.delegate.get();
    }
}
