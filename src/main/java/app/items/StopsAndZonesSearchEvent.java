/*
 * Immutable holder of a search result's title, items and tags; note that the constructor takes
 * items and tags before the title.
 */
package app.items;

import java.util.List;

public final class StopsAndZonesSearchEvent {

    public final String title;
    public final List items;
    public final List tags;

    public StopsAndZonesSearchEvent(List items, List tags, String title) {
        this.title = title;
        this.items = items;
        this.tags = tags;
    }
}
