/*
 * Orders BookingEvent items by edit distance between the presenter's current query and each item's
 * name, smallest first, so the closest names lead the list.
 */
package fenlavan;

import booking.BookingEvent;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    public final StopSearchPresenter presenter;

    public DistanceComparator(final StopSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int compare(final Object o1, final Object o2) {
        final var item1 = (BookingEvent) o1;
        final var item2 = (BookingEvent) o2;
        final var presenter = this.presenter;

        final var name1 = item1.name;
        final var length1 = StopSearchPresenter.levenshteinDistance(presenter.state.query, name1);
        final var name2 = item2.name;
        final var length2 = StopSearchPresenter.levenshteinDistance(presenter.state.query, name2);

        // Example: for query "cat", the names "cut" (distance 1) and "dog" (distance 3) give 1 - 3
        // = -2, so "cut" sorts first.
        return length1 - length2;
    }
}
