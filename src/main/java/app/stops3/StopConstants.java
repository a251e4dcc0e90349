/*
 * Holds one static TabIndicatorDelegate instance shared across the package.
 */
package app.stops3;

import app.dalnobex.TabIndicatorDelegate;

public abstract class StopConstants {
    public static final TabIndicatorDelegate defaultPool = new TabIndicatorDelegate(5);
}
