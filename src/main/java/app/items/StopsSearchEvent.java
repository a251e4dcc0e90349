/*
 * Immutable holder of a stop search result: a title, its entries and a count, stored as given.
 */
package app.items;

import java.util.List;

public final class StopsSearchEvent {

    public final String title;
    public final List entries;
    public final int count;

    public StopsSearchEvent(String title, List entries, int count) {
        this.title = title;
        this.entries = entries;
        this.count = count;
    }
}
