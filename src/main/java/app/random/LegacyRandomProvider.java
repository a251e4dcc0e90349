/*
 * Supplies each caller a Random taken from a per-thread slot, failing fast through NullChecks if
 * that slot is empty before the cast.
 */
package app.random;

import checks.NullChecks;

import java.util.Random;

import threads.IndexedThreadLocal;

public final class LegacyRandomProvider extends RandomProvider {
    public final IndexedThreadLocal random = new IndexedThreadLocal(1);

    @Override
    public final Random getRandom() {
        Object value = random.get();
        NullChecks.checkNotNullValue(value, "get(...)");
        return (Random) value;
    }
}
