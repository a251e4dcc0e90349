/*
 * Exposes one static TabIndicatorDelegate, built once with argument 4, for shared use.
 */
package app.card;

import app.dalnobex.TabIndicatorDelegate;

public abstract class SharedExecutorHolder {
    public static final TabIndicatorDelegate pool = new TabIndicatorDelegate(4);
}
