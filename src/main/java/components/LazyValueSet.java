package components;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A set whose values come from providers: until values is filled, new providers wait in
 * providers; afterwards each is resolved at once.
 */
public final class LazyValueSet {
    /**
     * Volatile, so a thread that sees values filled also sees what was written before.
     */
    public volatile Set values;
    public final Set providers = Collections.newSetFromMap(new ConcurrentHashMap());
}
