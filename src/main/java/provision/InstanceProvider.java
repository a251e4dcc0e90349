package provision;

import inject.Provider;

/**
 * Hands out the one instance it was built with.
 */
public final class InstanceProvider implements Provider {
    /**
     * Kept but not read here; get() returns the same instance whatever the kind.
     */
    public final int kind;
    public final Object instance;

    public InstanceProvider(int kind, Object instance) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return instance;
    }
}
